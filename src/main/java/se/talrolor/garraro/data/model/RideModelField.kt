/*
 * Lists the document keys for RideModel properties. Each constant's fieldName, required by
 * FieldEnum, is the string key that RideModel.data writes under.
 */
package se.talrolor.garraro.data.model

enum class RideModelField(override val fieldName: String) : FieldEnum {
    USER_ID("userId"),
    USER_NAME("userName"),
    TURN_BY_TURN("turnByTurn"),
    CREATED("created"),
    UPDATED("updated"),
    START_COORDINATE("startCoordinate"),
    LAST_COORDINATE("lastCoordinate"),
    PLATFORM("platform"),
    SAFETY_TRACKING_ID("safetyTrackingId"),
    IS_PAUSED("isPaused"),
    HAS_CRASHED("hasCrashed"),
    REGION("region")
}
