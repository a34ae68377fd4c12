package app.garraro.images.models

import com.google.gson.annotations.SerializedName

/**
 * A stored image; id is what other APIs take to refer to it.
 */
data class Image(
    @SerializedName("id") val id: String
)
