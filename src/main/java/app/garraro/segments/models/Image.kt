/*
 * An image id with its list of sized variants, which is empty by default.
 */
package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

data class Image (
    @SerializedName("id") val id: kotlin.String,
    @SerializedName("sizes") val sizes: kotlin.collections.List<ImageSizes> = arrayListOf()
)
