package app.garraro.hazards.infrastructure

import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services for the hazards API. Authorizations are keyed by name, so adding one
 * twice under the same name installs it once.
 */
class ApiClient(
    private val baseUrl: String,
    private val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
    private val serializerBuilder: GsonBuilder = Serializer.gsonBuilder
) {
    private val apiAuthorizations = mutableMapOf<String, Interceptor>()

    /**
     * Add authorizations before createService, which builds its client from the builder as it
     * stands then.
     */
    fun addAuthorization(authName: String, authorization: Interceptor): ApiClient {
        // A repeated name only replaces the map entry; the interceptor added first stays on the
        // builder.
        if (apiAuthorizations.put(authName, authorization) == null) okHttpClientBuilder.addInterceptor(authorization)
        return this
    }

    // Retrofit resolves the service paths against the base URL, which must end with a slash.
    fun <S> createService(serviceClass: Class<S>): S = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(okHttpClientBuilder.build())
        .addConverterFactory(GsonConverterFactory.create(serializerBuilder.create()))
        .build()
        .create(serviceClass)
}
