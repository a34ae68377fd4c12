/*
 * Models a ride route and converts it between four forms: a Firestore document map, a list of
 * recorded tracking samples, an Android Parcel and a bracket-delimited text line. The sample
 * constructor derives totals and fills RouteDetails with per-sample series. parse reads known keys
 * from a map, then derives averageSpeed and the start and end coordinates once the loop has
 * finished. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * because a Parcel carries no field names.
 */
package se.talrolor.garraro.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.IgnoreExtraProperties
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.utils.MILLISECONDS_PER_SECOND
import se.talrolor.garraro.data.utils.getSplitWaypointsFromCoordinates
import java.util.Date
import java.util.TimeZone
import kotlinx.parcelize.parcelableCreator

/**
 * Firestore skips document fields that have no matching property when it maps a document into this
 * class. Every constructor parameter has a default, which gives the no-argument constructor that
 * such mapping and the secondary constructors rely on.
 */
@IgnoreExtraProperties
data class Route(
    var id: String? = null,
    var userId: String = "",
    private var userName: String? = "",
    var name: String = "",
    var startTimestamp: Timestamp? = null,
    var endTimestamp: Timestamp? = null,
    var region: String = "",
    var scenery: ArrayList<String> = arrayListOf(),
    var likedBy: ArrayList<String> = arrayListOf(),
    var favoritedBy: ArrayList<String> = arrayListOf(),
    var nrOfComments: Long = 0,
    var description: String = "",
    var privateRoute: Boolean = false,
    var showStatistics: Boolean = true,
    var rating: RatingModel = RatingModel(),
    var distance: Double = 0.0,
    var elevation: Double = 0.0,
    var duration: Double = 0.0,
    var averageSpeed: Double = 0.0,
    var routeDetails: RouteDetails = RouteDetails(),
    var photos: ArrayList<String> = arrayListOf(),
    var comments: ArrayList<RouteCommentModel> = arrayListOf(),
    var gpx: String? = null,
    var version: Int = 1,
    var startCoordinate: CustomGeopoint? = null,
    var endCoordinate: CustomGeopoint? = null,
    var platform: String = "android",
    var importedGPX: Boolean = false,
    var publicUser: PublicUser? = null

) : Parcelable {

    /** A route is created when its ride starts. */
    val createdTime: Timestamp? get() = startTimestamp

    /**
     * Starts from all defaults and overwrites only the fields whose keys appear in the map, so
     * absent keys keep their default values.
     */
    constructor(data: HashMap<String, Any>) : this() {
        parse(data)
    }

    /**
     * Expects at least one sample, because last() throws on an empty list. The last sample's
     * timestamp and distance are read as the ride's totals, so they are treated as running values
     * from the start of the ride.
     */
    constructor(
        samples: ArrayList<TrackingSample>,
        crashLogFileName: String?,
    ) : this() {
        duration = samples.last().timestamp.toDouble()
        distance = samples.last().distance

        val altitudes = samples.map { it.altitude }
        // Elevation is the spread of the altitudes, not the total climb: altitudes 10, 25 and 18
        // give 25 - 10 = 15.
        elevation = (altitudes.maxOrNull() ?: 0.0) - (altitudes.minOrNull() ?: 0.0)
        // A zero or negative duration yields 0.0 instead of a division result.
        averageSpeed = if (duration <= 0) 0.0 else distance / duration

        val coordinates = samples.map { CustomGeopoint(it.latitude, it.longitude) }
        startCoordinate = coordinates.firstOrNull()
        endCoordinate = coordinates.lastOrNull()

        // rawOffset excludes daylight saving time, and dividing by MILLISECONDS_PER_SECOND
        // converts its milliseconds into the stored offset unit.
        val metaData = MetaData(
            log = crashLogFileName ?: "",
            timezoneIdentifier = TimeZone.getDefault().id,
            timezoneOffset = TimeZone.getDefault().rawOffset / MILLISECONDS_PER_SECOND
        )

        // Every series is built from the same samples in the same order, so index i of each list
        // refers to the same sample.
        routeDetails = RouteDetails(
            coordinates = ArrayList(coordinates),
            distances = ArrayList(samples.map { it.distance }),
            accelerations = ArrayList(samples.map { it.acceleration }),
            altitudes = ArrayList(altitudes),
            speeds = ArrayList(samples.map { it.speed }),
            metadata = metaData,
            timestamps = ArrayList(samples.map { it.timestamp.toLong() })
        )

    }

    /**
     * Strict casts throw ClassCastException when a known key holds an unexpected type, while the
     * as? casts fall back to null or a default. Unknown keys are ignored.
     */
    fun parse(data: HashMap<String, Any>) {
        // Collects the start and end points so they can be resolved after the loop, whatever order
        // the map yields its entries in.
        var startPoints = arrayListOf<GeoPoint>();

        for ((key, value) in data.entries) {
                if (key == RouteField.NAME.fieldName) {
                    name = value as String
                } else if (key == RouteField.USER_ID.fieldName) {
                    userId = value as String
                } else if (key == RouteField.USER_NAME.fieldName) {
                    userName =  value as? String
                } else if (key == RouteField.START_TIMESTAMP.fieldName) {
                    startTimestamp = value as? Timestamp
                } else if (key == RouteField.END_TIMESTAMP.fieldName) {
                    endTimestamp = value as? Timestamp
                } else if (key == RouteField.REGION.fieldName) {
                    region = value as String
                } else if (key == RouteField.SCENERY.fieldName) {
                    scenery = value as ArrayList<String>
                } else if (key == RouteField.DESCRIPTION.fieldName) {
                    description = value as String
                } else if (key == RouteField.PRIVATE_ROUTE.fieldName) {
                    privateRoute = value as Boolean
                } else if (key == RouteField.SHOW_STATISTICS.fieldName) {
                    showStatistics = value as Boolean
                } else if (key == RouteField.RATING.fieldName) {
                    val map = value as HashMap<String, Any>
                    // Firestore returns integers as Long, so each score is read as Long and
                    // narrowed to Int; a missing or non-Long score becomes 0.
                    val funny =  (map["funny"] as? Long)?.toInt() ?: 0
                    val roadConditions = (map["roadConditions"] as? Long)?.toInt() ?: 0
                    val scenery = (map["scenery"] as? Long) ?: 0
                    rating = RatingModel(
                        funny,
                        roadConditions,
                        scenery.toInt()
                    )
                } else if (key == RouteField.DISTANCE.fieldName) {
                    // Whole numbers come back from Firestore as Long and fractions as Double, so
                    // both are accepted; a stored 12 becomes 12.0.
                    distance = value as? Double ?: (value as Long).toDouble()
                } else if (key == RouteField.ELEVATION.fieldName) {
                    elevation = value as? Double ?: (value as Long).toDouble()
                } else if (key == RouteField.DURATION.fieldName) {
                    duration =  value as? Double ?: (value as Long).toDouble()
                } else if (key == RouteField.LIKED_BY.fieldName) {
                    likedBy = value as ArrayList<String>
                } else if (key == RouteField.FAVORITED_BY.fieldName) {
                    favoritedBy = value as ArrayList<String>
                } else if (key == RouteField.PHOTOS.fieldName) {
                    photos = value as ArrayList<String>
                } else if (key == RouteField.NR_OF_COMMENTS.fieldName) {
                    // Here Long is tried first and a Double is truncated, so 3.0 becomes 3.
                    nrOfComments = (value as? Long) ?: (value as Double).toLong()
                } else if (key == RouteField.VERSION.fieldName) {
                    version = (value as Long).toInt()
                } else if (key == RouteField.START_COORDINATE.fieldName) {
                    // A missing or non-GeoPoint value becomes (0, 0). The start point goes to the
                    // front of the list and the end point to the back, so if END is seen first the
                    // list goes from [end] to [start, end].
                    var geoPoint = (value as? GeoPoint) ?: GeoPoint(0.0, 0.0)
                    startPoints.add(0, geoPoint)
                } else if (key == RouteField.END_COORDINATE.fieldName) {
                    var geoPoint = (value as? GeoPoint) ?: GeoPoint(0.0, 0.0)
                    startPoints.add(geoPoint)
                } else if ( key == RouteField.IMPORTED_GPX.fieldName) {
                    importedGPX = value as Boolean
                } else if ( key == RouteField.USER.fieldName) {
                    val userData = (value as? Map<String, Any?>)
                    publicUser = PublicUser.parseFromFirebase(userData)
                }
        }

        // Post parsing
        averageSpeed = distance / duration
        // Runs after the loop so that both coordinates are known; averageSpeed above likewise uses
        // the final distance and duration.
        normalizeCoordinates(startPoints)

    }

    /**
     * With one point, start and end both become that point. With none, first() throws, the
     * exception is swallowed and both coordinates keep their previous values.
     */
    private fun normalizeCoordinates(geoPoints: ArrayList<GeoPoint>) {
        try {
            startCoordinate = CustomGeopoint(
                geoPoints.first().latitude,
                geoPoints.first().longitude
            )
            endCoordinate = CustomGeopoint(
                geoPoints.last().latitude,
                geoPoints.last().longitude
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the map written to Firestore, keyed by the same RouteField names that parse reads.
     * Coordinates are converted back to GeoPoint, rating is passed as the RatingModel object and
     * the user as its data. id, comments, routeDetails, gpx and importedGPX are not part of this
     * map.
     */
    fun getSaveData() : HashMap<String, Any?> {
        return hashMapOf(
            RouteField.NAME.fieldName to name,
            RouteField.USER_ID.fieldName to userId,
            RouteField.USER_NAME.fieldName to userName,
            RouteField.START_TIMESTAMP.fieldName to startTimestamp,
            RouteField.END_TIMESTAMP.fieldName to endTimestamp,
            RouteField.REGION.fieldName to region,
            RouteField.SCENERY.fieldName to scenery,
            RouteField.DESCRIPTION.fieldName to description,
            RouteField.PRIVATE_ROUTE.fieldName to privateRoute,
            RouteField.SHOW_STATISTICS.fieldName to showStatistics,
            RouteField.RATING.fieldName to rating,
            RouteField.DISTANCE.fieldName to distance,
            RouteField.ELEVATION.fieldName to elevation,
            RouteField.DURATION.fieldName to duration,
            RouteField.AVERAGE_SPEED.fieldName to averageSpeed,
            RouteField.LIKED_BY.fieldName to likedBy,
            RouteField.FAVORITED_BY.fieldName to favoritedBy,
            RouteField.PHOTOS.fieldName to photos,
            RouteField.NR_OF_COMMENTS.fieldName to nrOfComments,
            RouteField.VERSION.fieldName to version,
            RouteField.START_COORDINATE.fieldName to startCoordinate?.toGeoPoint(),
            RouteField.END_COORDINATE.fieldName to endCoordinate?.toGeoPoint(),
            RouteField.PLATFORM.fieldName to platform,
            RouteField.USER.fieldName to publicUser?.data
        )
    }

    /**
     * Prefers the name from the attached public user and falls back to the stored userName, which
     * may be null.
     */
    val username get() = publicUser?.username ?: userName

    /**
     * Waypoints come from getSplitWaypointsFromCoordinates applied to this route. The road type
     * and the three flags are fixed, and the route's name is passed through.
     */
    fun getRouteSettings() : RouteSettings {
        return RouteSettings(
            getSplitWaypointsFromCoordinates(this),
            RoadType.AVOID_HIGHWAY,
            false,
            false,
            false,
            name
        )


    }

    /**
     * Uses "[userId]" both as a prefix and between items, so with userId u1 and items a and b the
     * result is "[u1]a[u1]b". The trims are joined as "start;end" and list fields with ";". Each
     * boolean becomes a marker word or an empty string, and Date().time/1000 stamps the current
     * time in epoch seconds.
     */
    fun toPrintableFormat(trimStart : Int, trimEnd : Int) : String {
        val separator = "[$userId]"
        return listOf(
            routeDetails.metadata.timezoneIdentifier,
            routeDetails.metadata.timezoneOffset,
            routeDetails.metadata.log,
            listOf(trimStart, trimEnd).joinToString(";"),
            Date().time/1000,
            name,
            description,
            region,
            photos.joinToString(";"),
            scenery.joinToString(";"),
            rating.funny,
            rating.scenery,
            rating.roadConditions,
            if (privateRoute) "isPrivate" else "",
            if (showStatistics) "showStatistics" else ""
        ).joinToString(separator, separator)
    }

    /**
     * No file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the contract with createFromParcel. Adding, removing or reordering a
     * field needs the same change there, or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(name)
        parcel.writeParcelable(startTimestamp, flags)
        parcel.writeParcelable(endTimestamp, flags)
        parcel.writeString(region)
        parcel.writeStringList(scenery)
        parcel.writeStringList(likedBy)
        parcel.writeStringList(favoritedBy)
        parcel.writeLong(nrOfComments)
        parcel.writeString(description)
        parcel.writeInt(if (privateRoute) 1 else 0)
        parcel.writeInt(if (showStatistics) 1 else 0)
        // rating and routeDetails write their fields inline rather than as tagged parcelables, so
        // the reader must call their creators directly at the same point.
        rating.writeToParcel(parcel, flags)
        parcel.writeDouble(distance)
        parcel.writeDouble(elevation)
        parcel.writeDouble(duration)
        parcel.writeDouble(averageSpeed)
        routeDetails.writeToParcel(parcel, flags)
        parcel.writeStringList(photos)
        // The count is written first so that the reader knows how many comments to read back.
        parcel.writeInt(comments.size)
        comments.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(gpx)
        parcel.writeInt(version)
        parcel.writeParcelable(startCoordinate, flags)
        parcel.writeParcelable(endCoordinate, flags)
        parcel.writeString(platform)
        parcel.writeInt(if (importedGPX) 1 else 0)
        // writeValue tags the value's type, which readValue needs in order to restore it,
        // including null.
        parcel.writeValue(publicUser)
    }

    /**
     * Android looks up the static CREATOR field to rebuild a Route, and naming the companion
     * CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<Route> {
        /**
         * The !! reads assume that the writer put non-null strings and lists in those positions,
         * which holds for the fields declared non-null.
         */
        override fun createFromParcel(parcel: Parcel): Route {
            return Route(
                id = parcel.readString(),
                userId = parcel.readString()!!,
                userName = parcel.readString(),
                name = parcel.readString()!!,
                startTimestamp = parcel.readParcelable(Route::class.java.classLoader),
                endTimestamp = parcel.readParcelable(Route::class.java.classLoader),
                region = parcel.readString()!!,
                scenery = parcel.createStringArrayList()!!,
                likedBy = parcel.createStringArrayList()!!,
                favoritedBy = parcel.createStringArrayList()!!,
                nrOfComments = parcel.readLong(),
                description = parcel.readString()!!,
                privateRoute = parcel.readInt() != 0,
                showStatistics = parcel.readInt() != 0,
                rating = RatingModel.CREATOR.createFromParcel(parcel),
                distance = parcel.readDouble(),
                elevation = parcel.readDouble(),
                duration = parcel.readDouble(),
                averageSpeed = parcel.readDouble(),
                routeDetails = parcelableCreator<RouteDetails>().createFromParcel(parcel),
                photos = parcel.createStringArrayList()!!,
                comments = parcel.readInt().let { count ->
                    ArrayList<RouteCommentModel>(count).apply {
                        // Reads exactly the count written before the comments, which keeps the
                        // parcel position aligned for gpx and the fields after it.
                        repeat(count) { add(RouteCommentModel.CREATOR.createFromParcel(parcel)) }
                    }
                },
                gpx = parcel.readString(),
                version = parcel.readInt(),
                startCoordinate = parcel.readParcelable(Route::class.java.classLoader),
                endCoordinate = parcel.readParcelable(Route::class.java.classLoader),
                platform = parcel.readString()!!,
                importedGPX = parcel.readInt() != 0,
                publicUser = parcel.readValue(Route::class.java.classLoader) as PublicUser?

            )
        }

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<Route?> {
            return arrayOfNulls(size)
        }
    }

}
