package app.garraro.places.models

import com.google.gson.annotations.SerializedName

/**
 * Error codes the places API answers with in ErrorBody.code.
 */
enum class ErrorCode(val `value`: String) {
    /**
     * Gson reads these names; a code not listed here reads as null rather than throwing.
     */
    @SerializedName("InvalidBbox") InvalidBbox("InvalidBbox"),
    @SerializedName("ResponseVersionIsNotSupported") ResponseVersionIsNotSupported("ResponseVersionIsNotSupported");

    override fun toString(): kotlin.String = `value`
}
