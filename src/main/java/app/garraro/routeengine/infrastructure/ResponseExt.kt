/*
 * Decodes a Retrofit error body into a caller-chosen type with Gson, giving null when the response
 * has no error body.
 */
package app.garraro.routeengine.infrastructure

import com.google.gson.GsonBuilder
import retrofit2.Response

@Suppress("unused")
inline fun <reified T> Response<*>.getErrorResponse(serializerBuilder: GsonBuilder = Serializer.gsonBuilder): T? {
    val gson = serializerBuilder.create()

    return this
        .errorBody()
        ?.charStream()
        ?.let { gson.fromJson(it, T::class.java) }
}
