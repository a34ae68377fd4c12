/*
 * Describes a comment activity by route id, comment text and comment id.
 */
package se.talrolor.garraro.data.model

data class RouteCommentedDetails(
    val routeId: String,
    val comment: String?,
    val commentId: String?,
) : ActivityDetailsModel
