/*
 * Tracks how far a ride route's upload has got, built either from a locally saved TrackedRideModel
 * or from a Firebase decoding map. Local states map to fixed progress values, and remote decoding
 * progress fills the upper half of the range.
 */
package se.talrolor.garraro.data.model

data class RideTrackingUploadModel (
    val routeId: String,
    var routeName: String,
    var state: RideTrackingUploadState,
    var progress: Int
) {

    companion object {

        /**
         * Gives one key per route; for example, route "abc" gives "RideTrackingUploadState-abc".
         */
        fun getSharedPrefKey(routeId: String): String {
            return "RideTrackingUploadState-$routeId"
        }

        /**
         * SAVED starts at 0, UPLOADED sits at 35 while decoding runs, and DECODED is 100. Both
         * when blocks are exhaustive, so a new TrackedRideState must be added here.
         */
        fun createWith(trackedRideModel: TrackedRideModel): RideTrackingUploadModel {
            return RideTrackingUploadModel(
                routeId = trackedRideModel.routeId,
                routeName = trackedRideModel.routeName,
                state = when (trackedRideModel.state) {
                    TrackedRideState.SAVED -> RideTrackingUploadState.QUEUED
                    TrackedRideState.UPLOADED -> RideTrackingUploadState.DECODING
                    TrackedRideState.DECODED -> RideTrackingUploadState.DECODED
                },
                progress = when (trackedRideModel.state) {
                    TrackedRideState.SAVED -> 0
                    TrackedRideState.UPLOADED -> 35
                    TrackedRideState.DECODED -> 100
                }
            )
        }

        fun parseFromFirebase(data: Map<String, Any>, routeId: String, routeName: String): RideTrackingUploadModel {

            // Firebase numbers arrive as Long, and a missing or non-Long value counts as 0.
            val progress = (data[RouteDecodingField.PROGRESS.field] as? Long)?.toInt() ?: 0

            val state = data[RouteDecodingField.STATE.field] as? String

            // Any state other than failed or decoded, including a missing state, counts as still
            // decoding.
            val uploadState = when {
                state == RouteDecodingStateValue.ERROR.value -> RideTrackingUploadState.ERROR
                state == RouteDecodingStateValue.DECODED.value -> RideTrackingUploadState.DECODED
                else -> RideTrackingUploadState.DECODING
            }

            // Remote progress is halved and then raised by 50, so 40 becomes 70. Integer division
            // drops the odd half, so 41 also gives 70.
            return RideTrackingUploadModel(
                routeId = routeId,
                routeName = routeName,
                state = uploadState,
                progress = ((progress / 2) + 50)
            )

        }
    }

    override fun toString(): String {
        return "routeId: $routeId, " +
                "routeName: $routeName, " +
                "state: ${state.sharedPrefValue}, " +
                "progress: $progress"
    }

    enum class RouteDecodingField(val field: String) {
        PROGRESS("progress"),
        STATE("state"),
        USER_ID("userId"),
        UPDATED("updated")
    }

    enum class RouteDecodingStateValue(val value: String) {
        ERROR("failed"),
        DECODED("decoded")
    }
}
