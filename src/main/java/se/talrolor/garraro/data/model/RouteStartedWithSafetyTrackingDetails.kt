/*
 * Activity details holding a tracking id, plus an optional region and crash flag.
 */
package se.talrolor.garraro.data.model

data class RouteStartedWithSafetyTrackingDetails(
    val trackingId: String,
    val region: String?,
    val hasCrashed: Boolean?
) : ActivityDetailsModel
