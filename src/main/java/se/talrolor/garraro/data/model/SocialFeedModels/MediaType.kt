/*
 * Enumerates the media kinds, each paired with its string name.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

enum class MediaType(val type: String) {
    VIDEO(type = "video"),
    IMAGE(type ="image"),
    ROUTE(type = "route"),
    PLANNED_ROUTE(type = "plannedRoute")
}
