/*
 * Details payload carrying a route's id, its name and the id of its user.
 */
package se.talrolor.garraro.data.model

data class AddedRouteToFavOnWebDetails(
    val routeId: String,
    val routeName: String,
    val routeUserId: String
):ActivityDetailsModel
