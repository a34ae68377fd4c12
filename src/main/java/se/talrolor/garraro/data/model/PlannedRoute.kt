/*
 * Holds a planned route and converts it three ways: into RouteSettings for the route planner, into
 * a map of Firestore fields for saving, and back from a stored document map through createWith.
 * Saving writes keys from each PlannedRouteField's fieldName, while parsing reads keys from its
 * field property. Routing points and waypoint indices are optional, and a save handles their
 * absence differently for a create and an update.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.GeoPoint
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.model.PlannedRouteField.*

data class PlannedRoute(
	var id: String? = null,
	var userId: String = "",
	var userName: String? = "",
	var name: String = "",
	var startTimestamp: Timestamp? = null,
	var endTimestamp: Timestamp? = null,
	var region: String = "",
	var description: String = "",
	var distance: Long = 0,
	var duration: Long = 0,
	var platform: String? = "android",
	var roadType: RoadType = RoadType.AVOID_HIGHWAY,
	var isFullDay: Boolean = false,
	var waypoints: ArrayList<WaypointModel> = arrayListOf(),
	var created: Timestamp? = null,
	var updated: Timestamp? = null,
	var hasImage: Boolean = false,
	var version: Long = 1L,
	
	var avoid: List<PlannedRouteAvoid> = listOf(),
	
	var routingPoints: ArrayList<Coordinate>? = null,
	var waypointIndices: ArrayList<Int>? = null,

	var publicUser: PublicUser? = null
) {

	// Prefers the username on the attached public user and falls back to the stored userName when
	// there is no public user or it has no username.
	val username: String?
		get() = publicUser?.username ?: userName

	// Each avoid flag is true when the matching enum is in the avoid list. The route id is only
	// passed on when withId is true, so with false the settings carry no plannedRouteId.
	fun getRouteSettings(withId: Boolean): RouteSettings {
		return RouteSettings(
			waypoints = waypoints,
			roadType = roadType,
			avoidFerries = PlannedRouteAvoid.FERRY in this.avoid,
			avoidTolls = PlannedRouteAvoid.TOLL in this.avoid,
			avoidUnpaved = PlannedRouteAvoid.UNPAVED in this.avoid,
			routeName = name,
			plannedRouteId = if (withId) id else null
		)
	}

	fun getSaveData(isUpdate: Boolean): HashMap<String, Any?> {
		val waypointsList = waypoints.map { it.getPlannedRouteSaveData() }
		val avoidList = avoid.map { it.avoidValue }
		// When there are no routing points, an update stores FieldValue.delete() so Firestore
		// removes the old field, while a create writes a plain null.
		val routingPoints = routingPoints?.map { it.toGeoPoint() } ?: if (isUpdate) FieldValue.delete() else null
		// Uses the same rule as routingPoints: a missing list deletes the stored field on update
		// and writes null on create.
		val waypointIndices = waypointIndices ?: if (isUpdate) FieldValue.delete() else null
		return hashMapOf(
			USER_ID.fieldName to userId,
			USER_NAME.fieldName to userName,
			NAME.fieldName to name,
			START_TIMESTAMP.fieldName to startTimestamp,
			END_TIMESTAMP.fieldName to endTimestamp,
			REGION.fieldName to region,
			DESCRIPTION.fieldName to description,
			DISTANCE.fieldName to distance,
			DURATION.fieldName to duration,
			ROAD_TYPE.fieldName to roadType.routePlannerKey,
			WAYPOINTS.fieldName to waypointsList,
			IS_FULL_DAY.fieldName to isFullDay,
			PLATFORM.fieldName to platform,
			CREATED.fieldName to created,
			UPDATED.fieldName to updated,
			HAS_IMAGE.fieldName to hasImage,
			VERSION.fieldName to version,
			AVOID.fieldName to avoidList,
			ROUTING_POINTS.fieldName to routingPoints,
			WAYPOINT_INDICES.fieldName to waypointIndices,
			USER.fieldName to publicUser?.data
		)
	}

	companion object {
		/**
		 * Returns null when data or id is null, or when a required value (userId, distance,
		 * duration, created or waypoints) is missing or has the wrong type. Every other field
		 * falls back to a default.
		 */
		fun createWith(data: Map<String, Any?>?, id: String?): PlannedRoute? {
			if(data == null || id == null) {
				return null
			}
			val userId = data[USER_ID.field] as? String ?: return null
			val userName = data[USER_NAME.field] as? String ?: ""
			val name = data[NAME.field] as? String ?: ""
			val startTimestamp = data[START_TIMESTAMP.field] as? Timestamp
			val endTimestamp = data[END_TIMESTAMP.field] as? Timestamp
			val region = data[REGION.field] as? String ?: ""
			val description = data[DESCRIPTION.field] as? String ?: ""
			// The safe cast needs a Long here, so a number stored in any other type makes the
			// whole parse return null.
			val distance = data[DISTANCE.field] as? Long ?: return null
			val duration = data[DURATION.field] as? Long ?: return null
			val isFullDay = data[IS_FULL_DAY.field] as? Boolean ?: false
			val created = data[CREATED.field] as? Timestamp ?: return null
			// A document without an updated time reuses its created time.
			val updated = data[UPDATED.field] as? Timestamp ?: created
			// A missing platform becomes an empty string here, not the constructor default.
			val platform = data[PLATFORM.field] as? String ?: ""
			val hasImage = data[HAS_IMAGE.field] as? Boolean ?: false
			val version = data[VERSION.field] as? Long ?: 1L
			val roadType = RoadType.parseFromRoutePlanner(data[ROAD_TYPE.field] as? String ?: "")
			val waypointsData = data[WAYPOINTS.field] as? ArrayList<HashMap<String, Any>> ?: return null
			val waypoints = waypointsData.mapTo(arrayListOf<WaypointModel>()) { WaypointModel.parsePlannedRouteWaypoint(it) }
			val avoidStringList = data[AVOID.field] as? List<String> ?: listOf()
			// Avoid strings that match no PlannedRouteAvoid value are skipped rather than failing
			// the parse.
			val avoidList = avoidStringList.mapNotNull { avoidString ->
				PlannedRouteAvoid.values().find { it.avoidValue == avoidString }
			}
			// Converts each GeoPoint to a Coordinate and copies the result into an ArrayList to
			// match the property type. A missing or non-list value stays null.
			val routingPoints = (data[ROUTING_POINTS.field] as? List<GeoPoint>)?.map { geoPoint -> Coordinate(geoPoint) }?.let { points ->
				val arrayList = arrayListOf<Coordinate>()
				arrayList.addAll(points)
				arrayList
			}
			// Numbers go through Long before Int, so a stored 3.0 becomes 3 and any fraction is
			// truncated.
			val waypointIndices = (data[WAYPOINT_INDICES.field] as? List<Number>)?.map { it.toLong().toInt() }?.let { indices ->
				val arrayList = arrayListOf<Int>()
				arrayList.addAll(indices)
				arrayList
			}
			return PlannedRoute(
				id = id,
				userId = userId,
				userName = userName,
				name = name,
				startTimestamp = startTimestamp,
				endTimestamp = endTimestamp,
				region = region,
				description = description,
				distance = distance,
				duration = duration,
				platform = platform,
				roadType = roadType,
				isFullDay = isFullDay,
				waypoints = waypoints,
				created = created,
				updated = updated,
				hasImage = hasImage,
				version = version,
				avoid = avoidList,
				routingPoints = routingPoints,
				waypointIndices = waypointIndices,
				publicUser = PublicUser.parseFromFirebase(data[USER.field] as? Map<String, Any?>)
			)
		}
	}
}
