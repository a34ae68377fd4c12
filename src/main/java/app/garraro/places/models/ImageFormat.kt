/*
 * Enum of image rendition formats, serialized under the lowercase-leading names in each
 * SerializedName, which toString also returns. encode gives null for non-ImageFormat input, and
 * decode matches case-insensitively against the whole value.
 */
package app.garraro.places.models

import com.google.gson.annotations.SerializedName

/**
* Possible values: <ul><li>`xSmall`</li><li>`xSmallSqr`</li><li>`small`</li><li>`medium`</li><li>`large`</li><li>`xLarge`</li><li>`original`</li></ul>
*
* Values: XSmall,XSmallSqr,Small,Medium,Large,XLarge,Original
*/
enum class ImageFormat(val `value`: String){
        @SerializedName("xSmall") XSmall("xSmall"), @SerializedName("xSmallSqr") XSmallSqr("xSmallSqr"), @SerializedName("small") Small("small"), @SerializedName("medium") Medium("medium"), @SerializedName("large") Large("large"), @SerializedName("xLarge") XLarge("xLarge"), @SerializedName("original") Original("original");override fun toString(): kotlin.String {
        return `value`
    }
        companion object {
            fun encode(data: kotlin.Any?): kotlin.String? {
                return (data as? ImageFormat)?.toString()
            }

            /**
             * Matching is on the full string, so "XSMALLSQR" decodes to XSmallSqr while "xsmallsq"
             * matches nothing and returns null.
             */
            fun decode(data: kotlin.Any?): ImageFormat? {
                if (data == null) {
                    return null
                }
                // Lowercasing lets "Medium" or "MEDIUM" decode to Medium.
                val sanitizedValue = data.toString().lowercase()
                ImageFormat.values().forEach { enumValue ->
                    if (data == enumValue || sanitizedValue == enumValue.toString().lowercase()) {
                        return enumValue
                    }
                }
                return null
            }
        }
    }
