/*
 * Gson-mapped user context pairing a user id with current coordinate and speed, as carried in
 * rejection requests.
 */
package app.garraro.hazards.models

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("userId") val userId: String,
    @SerializedName("userCoordinate") val userCoordinate: Coordinate,
    @SerializedName("userSpeed") val userSpeed: Int
)
