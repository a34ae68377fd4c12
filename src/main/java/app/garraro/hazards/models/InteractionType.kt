package app.garraro.hazards.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Locale

@Suppress("EnumEntryName")
@Keep
enum class InteractionType (val value: String) {
    /**
     * SerializedName, value and toString must match, so Gson and encode/decode agree on the same
     * wire string.
     */
    @SerializedName("Added") Added("Added"),
    @SerializedName("Acknowledged") Acknowledged("Acknowledged"),
    @SerializedName("Rejected") Rejected("Rejected"),
    @SerializedName("Defined") Defined("Defined");

    override fun toString(): String {
        return value
    }

    companion object {

        /**
         * Converts the provided data to a String.  If the data is not an InteractionType, this will return null.
         *
         * @param data the data to convert to a String
         * @return the converted String, or null if the provided data is not valid
         */
        fun encode(data: Any?): String? {
            // Anything other than an InteractionType yields null rather than its toString.
            return if (data is InteractionType) {
                data.toString()
            } else {
                null
            }
        }

        /**
         * Converts the provided data to the associated enum case, or null if invalid.
         *
         * @param data the data to convert to an InteractionType
         * @return the converted InteractionType enum case, or null if the provided data is not a valid encoding
         */
        fun decode(data: Any?): InteractionType? {
            return if (data != null) {
                // Lowercasing with Locale.ROOT keeps matching locale independent, so "added" and
                // "ADDED" both decode to Added.
                val dataString = data.toString().lowercase(Locale.ROOT)
                // Matches either the enum itself or its case-insensitive name; returns null when
                // nothing matches.
                values().find { type ->
                    data == type || dataString == type.toString().lowercase(Locale.ROOT)
                }
            } else {
                null
            }
        }
    }
}
