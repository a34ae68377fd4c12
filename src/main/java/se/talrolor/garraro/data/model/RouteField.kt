/*
 * Gives each field of the routes collection a constant holding its exact stored key, and exposes
 * that key through FieldEnum's fieldName so callers can name fields by constant instead of by raw
 * string.
 */
package se.talrolor.garraro.data.model

/**
 * An enum class to keep track of the """routes""" collection fields
 * */
enum class RouteField(val field: String) : FieldEnum {
    USER_ID("userId"),
    USER_NAME("userName"),
    NAME("name"),
    START_TIMESTAMP("startTimestamp"),
    END_TIMESTAMP("endTimestamp"),
    REGION("region"),
    SCENERY("scenery"),
    DESCRIPTION("description"),
    PRIVATE_ROUTE("privateRoute"),
    SHOW_STATISTICS("showStatistics"),
    RATING("rating"),
    DISTANCE("distance"),
    ELEVATION("elevation"),
    DURATION("duration"),
    AVERAGE_SPEED("averageSpeed"),
    ROUTE_DETAILS("routeDetails"),
    PHOTOS("photos"),
    LIKED_BY("likedBy"),
    FAVORITED_BY("favoritedBy"),
    NR_OF_COMMENTS("nrOfComments"),
    COMMENTS("comments"),
    GEOHASHES("geohashes"),
    START_COORDINATE("startCoordinate"),
    END_COORDINATE("endCoordinate"),
    SCENERY_SEARCH("scenerySearch"),
    VERSION("version"),
    PLATFORM("platform"),
    IMPORTED_GPX("importedGPX"),
    RANK_V1("rankV1"),
    USER("user")
    ;

    /**
     * Returns the constructor string unchanged, so the key is what counts, not the constant name:
     * renaming USER_ID leaves "userId" intact.
     */
    override val fieldName: String get() = this.field
}
