/*
 * Builds, sends and classifies one HTTP call per RequestConfig, blocking the calling thread until
 * the whole reply body has been read as text.
 */
package app.garraro.segments.infrastructure

import com.google.gson.reflect.TypeToken
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends a RequestConfig over OkHttp and decodes the JSON answer with Serializer.gson. The bearer
 * token is the shared accessToken, sent on every request while it is set.
 */
open class ApiClient(val baseUrl: String, val client: OkHttpClient = defaultClient) {
    companion object {
        const val baseUrlKey: String = "app.garraro.segments.baseUrl"

        @JvmStatic
        var accessToken: String? = null

        @JvmStatic
        val defaultClient: OkHttpClient by lazy { OkHttpClient() }
    }

    protected inline fun <reified I, reified T> request(requestConfig: RequestConfig<I>): ApiResponse<T?> {
        val url = baseUrl.toHttpUrl().newBuilder().addPathSegments(requestConfig.path.trim('/')).apply {
            // Each query value becomes its own parameter, e.g. ids mapped to [a, b] gives
            // ids=a&ids=b.
            requestConfig.query.forEach { (name, values) -> values.forEach { addQueryParameter(name, it) } }
        }.build()
        // A null body sends no content. Any other body is JSON-encoded with Serializer.gson.
        val body = requestConfig.body?.let { Serializer.gson.toJson(it).toRequestBody("application/json".toMediaType()) }
        val request = Request.Builder().url(url).method(requestConfig.method.name, body).apply {
            requestConfig.headers.forEach { (name, value) -> header(name, value) }
            accessToken?.let { header("Authorization", "Bearer $it") }
        }.build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            val headers = response.headers.toMultimap()
            val type = object : TypeToken<T>() {}.type
            // A 2xx whose text is blank, or whose T is Unit, gives Success with null data without
            // calling Gson.
            return when (response.code) {
                in 200..299 -> Success(
                    if (type == Unit::class.java || text.isBlank()) null else Serializer.gson.fromJson<T>(text, type),
                    response.code, headers
                )
                in 500..599 -> ServerError(response.message, text, response.code, headers)
                else -> ClientError(response.message, text, response.code, headers)
            }
        }
    }
}
