/*
 * Image identified by id, listing its available renditions; sizes defaults empty.
 */
package app.garraro.places.models

import com.google.gson.annotations.SerializedName

data class Image (

    @SerializedName("id")
    val id: kotlin.String,

    @SerializedName("sizes")
    val sizes: kotlin.collections.List<ImageSizes> = arrayListOf()
) {

}
