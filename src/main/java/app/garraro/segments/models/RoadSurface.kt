package app.garraro.segments.models

import com.google.gson.annotations.SerializedName

/**
 * Surface of a segment's road.
 */
enum class RoadSurface(val value: String) {
    @SerializedName("Paved")
    Paved("Paved"),

    @SerializedName("Gravel")
    Gravel("Gravel"),

    @SerializedName("Unknown")
    Unknown("Unknown");

    override fun toString(): String = value
}
