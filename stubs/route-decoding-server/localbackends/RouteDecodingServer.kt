// Stands in for the app's server-side track decoding. When a ride's track file lands in Storage under
// v3_route_tracking_3/{uid}/{routeId}.csv it reads the file in the app's own format (the creation time,
// FileLoggingManager's sample rows, then the route-info fields of Route.toPrintableFormat, each led by
// "[uid]"), applies the trim and writes the route as the app itself writes and reads it: v3_routes/{routeId}
// (Route.getSaveData) and its details documents (RouteDetails, as RouteManager.saveRoute lays them out).
// Progress goes to v3_routeDecoding/{routeId} as RideTrackingUploadModel.parseFromFirebase reads it:
// decoding, then decoded, or failed for a file it can't read.
package localbackends

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.util.concurrent.Executors
import se.talrolor.garraro.data.managers.StorageDirectory
import se.talrolor.garraro.data.model.CustomGeopoint
import se.talrolor.garraro.data.model.MetaData
import se.talrolor.garraro.data.model.PublicUser
import se.talrolor.garraro.data.model.RatingModel
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RouteDetails
import se.talrolor.garraro.data.model.TrackingSample
import se.talrolor.garraro.data.utils.getSubArrayList

/** [regionAt] names the region of a route's start when the ride's file names none; without it the region stays empty. */
class RouteDecodingServer(private val regionAt: ((CustomGeopoint) -> String?)? = null) {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "route-decoding").apply { isDaemon = true } }
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        started = true
        FirebaseStorage.addTrigger { path, file ->
            val parts = path.split("/")
            if (parts.size == 3 && parts[0] == StorageDirectory.ROUTE_TRACKING.dirName && parts[2].endsWith(".csv")) {
                val text = file.readText()
                worker.execute { decode(parts[1], parts[2].removeSuffix(".csv"), text) }
            }
        }
    }

    private fun decode(uid: String, routeId: String, text: String) {
        val db = FirebaseFirestore.getInstance()
        fun report(state: String, progress: Long) = db.collection("v3_routeDecoding").document(routeId)
            .set(mapOf("state" to state, "progress" to progress, "userId" to uid, "updated" to Timestamp.now()))
        report("decoding", 0)
        val route = try { parse(uid, text) } catch (e: RuntimeException) { null }
        if (route == null) {
            report("failed", 0)
            return
        }
        // The rider as the route shows them (Route.parse reads no null field, so every field is written).
        val user = db.collection("v3_users").document(uid)
        val profile = user.get().result
        val userName = listOfNotNull(profile.getString("firstName"), profile.getString("lastName")).filter { it.isNotBlank() }.joinToString(" ")
        val premium = user.collection("secret").document("iap").collection("subscriptions").document("premium").get().result.getBoolean("active") == true
        val publicUser = PublicUser(userName, premium, mapOf("username" to userName, "isPremium" to premium))
        val ref = db.collection("v3_routes").document(routeId)
        ref.set(route.copy(userName = userName, publicUser = publicUser).getSaveData())
        report("decoding", 50)
        for ((key, value) in route.routeDetails.getSaveData()) {
            ref.collection("details").document(key).set(if (key == "metadata") (value as MetaData).saveData else mapOf(key to value))
        }
        report("decoded", 100)
    }

    /** The route a track file holds, or null when it holds no route-info of this user or no samples within the trim. */
    private fun parse(uid: String, text: String): Route? {
        val separator = "[$uid]"
        val infoStart = text.indexOf(separator)
        if (infoStart < 0) return null
        val lines = text.substring(0, infoStart).lines()
        val created = lines.first().trim().toLong()
        val samples = ArrayList(lines.drop(1).mapNotNull { TrackingSample.createFromPrintableFormat(it) })
        // A ride saved twice carries two info blocks: the last one counts.
        val info = text.substring(infoStart + separator.length).split(separator).takeLast(INFO_FIELDS)
        if (info.size < INFO_FIELDS) return null
        val (trimStart, trimEnd) = info[3].split(";").map { it.toInt() }
        val kept = getSubArrayList(samples, trimStart, trimEnd)
        if (kept.isEmpty()) return null

        val first = kept.first()
        val last = kept.last()
        val coordinates = ArrayList(kept.map { CustomGeopoint(it.latitude, it.longitude) })
        val altitudes = ArrayList(kept.map { it.altitude })
        val duration = (last.timestamp - first.timestamp).toDouble()
        val distance = maxOf(last.distance - first.distance, 0.0)
        fun list(field: String) = ArrayList(field.split(";").filter { it.isNotEmpty() })
        return Route(
            userId = uid,
            name = info[5],
            description = info[6],
            region = info[7].ifEmpty { regionAt?.invoke(coordinates.first()) ?: "" },
            photos = list(info[8]),
            scenery = list(info[9]),
            rating = RatingModel(funny = info[10].toInt(), scenery = info[11].toInt(), roadConditions = info[12].toInt()),
            privateRoute = info[13] == "isPrivate",
            showStatistics = info[14] == "showStatistics",
            startTimestamp = Timestamp(created + first.timestamp, 0),
            endTimestamp = Timestamp(created + last.timestamp, 0),
            distance = distance,
            duration = duration,
            averageSpeed = if (duration > 0) distance / duration else 0.0,
            elevation = altitudes.max() - altitudes.min(),
            startCoordinate = coordinates.first(),
            endCoordinate = coordinates.last(),
            routeDetails = RouteDetails(
                coordinates = coordinates,
                distances = ArrayList(kept.map { it.distance }),
                accelerations = ArrayList(kept.map { it.acceleration }),
                altitudes = altitudes,
                speeds = ArrayList(kept.map { it.speed }),
                metadata = MetaData(log = info[2], timezoneIdentifier = info[0], timezoneOffset = info[1].toInt()),
                timestamps = ArrayList(kept.map { it.timestamp.toLong() }),
            ),
        )
    }

    private companion object {
        /** Route.toPrintableFormat's fields: time zone, offset, log, trim, save time, name, description, region, photos, scenery, three ratings, privacy, statistics. */
        const val INFO_FIELDS = 15
    }
}
