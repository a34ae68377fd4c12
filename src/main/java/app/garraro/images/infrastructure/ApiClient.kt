package app.garraro.images.infrastructure

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services for the images API, sending the bearer token on every request. The
 * system property baseUrlKey, when set, takes the place of baseUrl: the images API has no remote
 * config key, and this lets a run on one machine point it at a local server.
 */
class ApiClient(
    private val baseUrl: String,
    private val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
    private val authName: String,
    private val bearerToken: String
) {
    companion object {
        const val baseUrlKey: String = "app.garraro.images.baseUrl"
    }

    fun <S> createService(serviceClass: Class<S>): S {
        // The property is read on each createService call, so set it before the service is built.
        val url = System.getProperty(baseUrlKey) ?: baseUrl
        // header() replaces any Authorization already on the request, unlike HttpBearerAuth, which
        // yields to one the caller set.
        val client = okHttpClientBuilder.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $bearerToken").build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
    }
}
