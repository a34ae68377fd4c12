package app.garraro.routeengine.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds "Authorization: <Scheme> <token>" to each request that has no Authorization header yet.
 */
class HttpBearerAuth(
    private var scheme: String = "",
    var token: String = ""
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // An Authorization header the caller set wins, and a blank token adds none.
        if (request.header("Authorization") == null && token.isNotBlank()) {
            val prefix = scheme.replaceFirstChar { it.uppercase() }
            // With an empty scheme, trim turns " tok" into "tok".
            request = request.newBuilder().addHeader("Authorization", "$prefix $token".trim()).build()
        }
        return chain.proceed(request)
    }
}
