/*
 * Pairs each safety tracking property with the string key used when it is written to a map or read
 * back. SafetyTrackingModel builds its save and update maps from these keys, so renaming a string
 * changes the stored key. fieldName hands the same string to code that works through FieldEnum.
 */
package se.talrolor.garraro.data.model

enum class SafetyTrackingField(val field: String) : FieldEnum {
    ID("id"),
    USERNAME("userName"),
    USERID("userId"),
    GPS_SIGNAL("gpsSignal"),
    BATTERY_PERCENTAGE("batteryPercentage"),
    TOTAL_RIDE_TIME("totalRideTime"),
    TOTAL_DISTANCE("totalDistance"),
    CURRENT_SPEED("currentSpeed"),
    LAST_COORDINATE("lastCoordinate"),
    START_COORDINATE("startCoordinate"),
    START_TIMESTAMP("startTimestamp"),
    END_TIMESTAMP("endTimestamp"),
    IS_PAUSED("isPaused"),
    HAS_ENDED("hasEnded"),
    HAS_CRASHED("hasCrashed"),
    WHO_CAN_VIEW_SAFETY_TRACKING("whoCanViewSafetyTracking"),
    IS_SAFETY_TRACKING_ENABLED("isSafetyTrackingEnabled"),
    CURRENT_SAFETY_TRACKING_ID("currentSafetyTrackingId"),
    UPDATED("updated"),
    DISTANCE_UNIT("distanceUnit");

    override val fieldName: String get() = this.field
}
