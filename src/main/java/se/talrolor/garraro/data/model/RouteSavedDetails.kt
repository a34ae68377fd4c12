/*
 * Activity details carrying a saved route's id and an optional region.
 */
package se.talrolor.garraro.data.model

data class RouteSavedDetails(val routeId: String, val region: String?) : ActivityDetailsModel
