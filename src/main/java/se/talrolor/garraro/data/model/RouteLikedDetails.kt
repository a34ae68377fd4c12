package se.talrolor.garraro.data.model

/**
 * Data class used for liking a route
 * */
data class RouteLikedDetails(
    val routeId: String
) : ActivityDetailsModel
