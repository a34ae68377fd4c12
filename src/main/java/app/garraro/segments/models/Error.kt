/*
 * An error payload with a required code and message, plus an optional extra of any JSON shape.
 */
package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

data class Error (
    @SerializedName("code") val code: kotlin.String,
    @SerializedName("message") val message: kotlin.String,
    @SerializedName("extra") val extra: kotlin.Any? = null
)
