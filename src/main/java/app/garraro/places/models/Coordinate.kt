/*
 * JSON point given as longitude and latitude in degrees.
 */
package app.garraro.places.models

import com.google.gson.annotations.SerializedName

data class Coordinate (

    @SerializedName("lon")
    val lon: kotlin.Double,

    @SerializedName("lat")
    val lat: kotlin.Double
) {

}
