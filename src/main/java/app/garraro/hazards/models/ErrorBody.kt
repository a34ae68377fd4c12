package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

/**
 * Errors in the communication with hazard service
 *
 * @param code Code describing the error
 * @param message Message describing the error
 * @param extra Object with more information about the error
 */
data class ErrorBody(

    @field:SerializedName("code")
    val code: ErrorCode,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("extra")
    val extra: Any? = null

)
