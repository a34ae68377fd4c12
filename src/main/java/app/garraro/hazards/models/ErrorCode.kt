package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

/**
 * Code describing the error
 *
 * Values: HazardTypeIllegalInRegion,InvalidIdsInput,InvalidBbox,ResponseVersionIsNotSupported,InvalidHazardType
 */
enum class ErrorCode(val value: String) {

    @SerializedName("HazardTypeIllegalInRegion") HazardTypeIllegalInRegion("HazardTypeIllegalInRegion"),

    @SerializedName("InvalidIdsInput") InvalidIdsInput("InvalidIdsInput"),

    @SerializedName("InvalidBbox") InvalidBbox("InvalidBbox"),

    @SerializedName("ResponseVersionIsNotSupported") ResponseVersionIsNotSupported("ResponseVersionIsNotSupported"),

    @SerializedName("InvalidHazardType") InvalidHazardType("InvalidHazardType");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the serialized value.
     */
    override fun toString(): String = value

    /**
     * encode accepts only an ErrorCode and returns its wire value. Any other type, including a
     * matching String, yields null.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is ErrorCode) "$data" else null

        /**
         * Returns a found [ErrorCode] enum if the value can be found, null otherwise.
         */
        fun decode(data: kotlin.Any?): ErrorCode? = data?.let {
            // Matching is case-insensitive and uses toString() of the input, so both "invalidbbox"
            // and the ErrorCode itself decode. Blank or unknown text, and null, give null.
            values().firstOrNull { el ->
                it.toString().lowercase() == "$el".lowercase()
            }
        }
    }
}
