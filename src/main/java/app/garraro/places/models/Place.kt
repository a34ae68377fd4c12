package app.garraro.places.models

import com.google.gson.annotations.SerializedName

/**
 * A place on the map; updated and created are epoch milliseconds.
 */
data class Place (
    @SerializedName("id")
    val id: kotlin.String,
    @SerializedName("name")
    val name: kotlin.String,
    @SerializedName("description")
    val description: kotlin.String? = null,
    @SerializedName("category")
    val category: Category,
    @SerializedName("address")
    val address: kotlin.String,
    @SerializedName("location")
    val location: Coordinate,
    @SerializedName("images")
    val images: kotlin.collections.List<Image> = arrayListOf(),
    @SerializedName("website")
    val website: kotlin.String? = null,
    @SerializedName("googlePlaceId")
    val googlePlaceId: kotlin.String? = null,
    @SerializedName("updated")
    val updated: kotlin.Long,
    @SerializedName("created")
    val created: kotlin.Long
)
