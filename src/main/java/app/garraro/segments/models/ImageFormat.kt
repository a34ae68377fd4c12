package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

  /**
     * Values: XSmall,XSmallSqr,Small,Medium,Large,XLarge,Original
     */

enum class ImageFormat(val value: kotlin.String) {

    /**
     * Gson reads and writes the serialized name, which must stay equal to value so JSON and
     * toString() agree.
     */
    @SerializedName("xSmall")
    XSmall("xSmall"),

    @SerializedName("xSmallSqr")
    XSmallSqr("xSmallSqr"),

    @SerializedName("small")
    Small("small"),

    @SerializedName("medium")
    Medium("medium"),

    @SerializedName("large")
    Large("large"),

    @SerializedName("xLarge")
    XLarge("xLarge"),

    @SerializedName("original")
    Original("original");

    /**
     * Override toString() to avoid using the enum variable name as the value, and instead use
     * the actual value defined in the API spec file.
     *
     * This solves a problem when the variable name and its value are different, and ensures that
     * the client sends the correct enum values to the server always.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is ImageFormat) "$data" else null

        /**
         * Returns a valid [ImageFormat] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): ImageFormat? = data?.let {
          // Case-insensitive fallback, so "SMALL" or "Small" both decode to Small.
          val normalizedData = "$it".lowercase()
          // An ImageFormat instance matches itself directly; anything else is compared by its
          // string form. Returns null when nothing matches, including for null input.
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
