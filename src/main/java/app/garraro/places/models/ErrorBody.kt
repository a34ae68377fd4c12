/*
 * Error payload with a code, a message and an optional free-form extra field.
 */
package app.garraro.places.models

import com.google.gson.annotations.SerializedName

data class ErrorBody (

    @SerializedName("code")
    val code: ErrorCode,

    @SerializedName("message")
    val message: kotlin.String,

    @SerializedName("extra")
    val extra: kotlin.Any? = null
) {

}
