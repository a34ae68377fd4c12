/*
 * Pairs one ImageFormat with the URL of the image at that size.
 */
package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

data class ImageSizes (
    @SerializedName("format") val format: ImageFormat,
    @SerializedName("url") val url: kotlin.String
)
