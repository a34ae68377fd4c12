/*
 * Collects auth interceptors on a shared OkHttp builder and combines them with the Gson setup and
 * the RxJava 3 call adapter into a Retrofit service. Add authorizations before createService,
 * because each service is built from the builder as it stands at that moment.
 */
package app.garraro.routeengine.infrastructure

import com.google.gson.GsonBuilder
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services for the route engine; the operations answer RxJava Singles, which run
 * the call on the subscribing thread.
 */
class ApiClient(
    private val basePath: String,
    private val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder(),
    private val serializerBuilder: GsonBuilder = Serializer.gsonBuilder
) {
    private val apiAuthorizations = mutableMapOf<String, Interceptor>()

    fun addAuthorization(authName: String, authorization: Interceptor): ApiClient {
        // put returns the interceptor already stored under the name. So a second add under that
        // name only swaps the map entry, and the builder keeps the first interceptor registered
        // for it.
        if (apiAuthorizations.put(authName, authorization) == null) okHttpClientBuilder.addInterceptor(authorization)
        return this
    }

    /**
     * A missing trailing slash is added, e.g. base /api becomes /api/, so a relative path like
     * v1/route/fast resolves under api.
     */
    fun <S> createService(serviceClass: Class<S>): S = Retrofit.Builder()
        .baseUrl(if (basePath.endsWith("/")) basePath else "$basePath/")
        .client(okHttpClientBuilder.build())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(serializerBuilder.create()))
        .build()
        .create(serviceClass)
}
