/*
 * Defines scenery kinds with the JSON strings Gson uses for them, plus helpers that convert loose
 * values to and from the enum.
 */
package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

enum class Scenery(val value: String) {
    @SerializedName("Forest")
    Forest("Forest"),

    @SerializedName("City")
    City("City"),

    @SerializedName("Coast")
    Coast("Coast"),

    @SerializedName("Mountain")
    Mountain("Mountain"),

    @SerializedName("Fields")
    Fields("Fields"),

    @SerializedName("Unknown")
    Unknown("Unknown");

    /**
     * Returns the JSON string, which decode lowercases for comparison.
     */
    override fun toString(): String {
        return this.value
    }

    companion object {
        /**
         * Converts the Scenery instance to the json value
         */
        fun encode(data: Any?): String? {
            // Input that is not a Scenery, even a matching string, encodes to null.
            if (data is Scenery) {
                return data.toString()
            }
            return null
        }

        /**
         * Converts the json value to the Scenery instance
         */
        fun decode(data: Any?): Scenery? {
            data ?: return null
            // Matching ignores case, so "coast" decodes to Coast; an unmatched value gives null,
            // not Unknown.
            val valueLc = data.toString().lowercase()
            for (v in Scenery.values()) {
                if (data == v) {
                    return v
                }

                val vLc = v.toString().lowercase()
                if (valueLc == vLc) {
                    return v
                }
            }
            return null
        }
    }
}
