/*
 * Activity details with an optional region and an optional crash flag.
 */
package se.talrolor.garraro.data.model

data class RouteStartedDetails(val region: String?, val hasCrashed: Boolean?) : ActivityDetailsModel
