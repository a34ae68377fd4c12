/*
 * Names the stored fields of a planned route, giving each constant the string key used in stored
 * data and exposing that key through FieldEnum.
 */
package se.talrolor.garraro.data.model

enum class PlannedRouteField(val field: String) : FieldEnum {
    USER_ID("userId"),
    USER_NAME("userName"),
    NAME("name"),
    START_TIMESTAMP("startTimestamp"),
    END_TIMESTAMP("endTimestamp"),
    REGION("region"),
    DESCRIPTION("description"),
    DISTANCE("distance"),
    DURATION("duration"),
    WAYPOINTS("waypoints"),
    IS_FULL_DAY("isFullDay"),
    HAS_IMAGE("hasImage"),
    UPDATED("updated"),
    ROAD_TYPE("roadType"),
    PLATFORM("platform"),
    CREATED("created"),
    VERSION("version"),
    AVOID("avoid"),
    ROUTING_POINTS("routingPoints"),
    WAYPOINT_INDICES("waypointIndices"),
    USER("user");

    /**
     * Returns the constructor string unchanged, e.g. WAYPOINT_INDICES gives "waypointIndices".
     */
    override val fieldName: String
        get() = this.field
}
