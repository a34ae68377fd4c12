/*
 * One rendition of an image: its format and the URL serving it.
 */
package app.garraro.places.models

import com.google.gson.annotations.SerializedName

data class ImageSizes (

    @SerializedName("format")
    val format: ImageFormat,

    @SerializedName("url")
    val url: kotlin.String
) {

}
