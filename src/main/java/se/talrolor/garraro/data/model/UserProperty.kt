package se.talrolor.garraro.data.model

/**
 * propertyName is the key sent for each property; the enum constant name is not used.
 */
enum class UserProperty(val propertyName: String) {
    premium("Premium"),
    numberOfSavedRoutes("nr_of_saved_routes"),
    friendlyUser("friendly_user"),
    distanceUnit("distance_unit"),
    userPrivacy("user_privacy"),
    numberOfContacts("nr_of_contacts"),
}
