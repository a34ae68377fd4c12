/*
 * Error payload with every field optional; Gson fills extra with whatever JSON value arrives,
 * untyped.
 */
package app.garraro.routeengine.models

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("extra") val extra: Any? = null
)
