package se.talrolor.garraro.data.model

import android.os.Parcelable
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.IgnoreExtraProperties
import com.mapbox.geojson.Point
import kotlinx.parcelize.Parcelize

/**
 * Class to store the different details of a route
 * */
@IgnoreExtraProperties
@Parcelize
data class RouteDetails(
    var coordinates: ArrayList<CustomGeopoint> = arrayListOf(),
    var distances: ArrayList<Double> = arrayListOf(),
    var accelerations: ArrayList<Double> = arrayListOf(),
    var altitudes: ArrayList<Double> = arrayListOf(),
    var speeds: ArrayList<Double> = arrayListOf(),
    var metadata: MetaData = MetaData(),
    var timestamps: ArrayList<Long> = arrayListOf()
) : Parcelable {
    /**
     * Builds from a raw Firestore map; whole-number values such as altitude 120 arrive as Long and
     * are stored as 120.0.
     */
    constructor(data: HashMap<String, Any>) : this() {
        parse(data)
    }

    /**
     * Keys not listed below, including "distances" and "metadata", are ignored and keep their
     * current values.
     */
    fun parse(data: HashMap<String, Any>) {
        // Collected first and converted once after the loop, so the map's iteration order does not
        // matter.
        val geopoints = arrayListOf<GeoPoint>()
        data.forEach { (key, value) ->
            when (key) {
                "coordinates" -> {
                    geopoints.clear()
                    // Unchecked cast: a "coordinates" value that is not a list of GeoPoint fails
                    // here or later in normalizeCoordinates, not at the map lookup.
                    geopoints.addAll(value as ArrayList<GeoPoint>)
                }

                "altitudes" -> altitudes = ArrayList((value as List<*>).map { (it as Number).toDouble() })
                "speeds" -> speeds = ArrayList((value as List<*>).map { (it as Number).toDouble() })
                "accelerations" -> accelerations = ArrayList((value as List<*>).map { (it as Number).toDouble() })
                "timestamps" -> timestamps = value as ArrayList<Long>
            }
        }

        // Runs even without a "coordinates" key; an empty list then replaces any existing
        // coordinates.
        normalizeCoordinates(geopoints)
   }


    /**
     * Helper function to convert the firestore geopoints of a route
     * into custom geopoints
     *
     * @param geopoints the geopoints to convert
     * */
    private fun normalizeCoordinates(geopoints: ArrayList<GeoPoint>) {
        // If conversion throws, the assignment never happens and the previous coordinates stay.
        try {
            coordinates =
                arrayListOf<CustomGeopoint>().apply {
                    geopoints.forEach {
                        add(CustomGeopoint(it.latitude, it.longitude))
                    }
                }

        } catch (e: Exception) {
            // Keep the previous coordinates if conversion fails
        }
    }

    /**
     * Function to get list of points in correct format for mapbox
     * */
    val points get() = ArrayList(coordinates.map { it.toPoint() })

    /**
     * Function to get list of geopoints in correct format for firestore
     * */
    fun getGeopoints() = arrayListOf<GeoPoint>().apply {
        coordinates.forEach { point ->
            add(
                point.toGeoPoint()
            )
        }
    }


    /**
     * Function to get the correct format for storing the details in firestore
     * */
    fun getSaveData(): HashMap<String, Any?> =
        hashMapOf(
            "coordinates" to getGeopoints(),
            "accelerations" to accelerations,
            "altitudes" to altitudes,
            "speeds" to speeds,
            "metadata" to metadata,
            "timestamps" to timestamps
        )
}
