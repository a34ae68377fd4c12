package app.garraro.routeengine.models

import com.google.gson.annotations.SerializedName

/**
 * Road features a route may be asked to avoid.
 */
enum class AvoidType(val value: String) {
    /**
     * Gson writes and reads the SerializedName text; a name not listed here reads as null.
     */
    @SerializedName("Ferry") Ferry("Ferry"),
    @SerializedName("Toll") Toll("Toll"),
    @SerializedName("Unpaved") Unpaved("Unpaved");

    override fun toString(): String = value
}
