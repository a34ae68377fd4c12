/*
 * Pairs each of thirteen user attributes with a string key and exposes that key through
 * FieldEnum's fieldName.
 */
package se.talrolor.garraro.data.model

enum class UserField(val field: String) : FieldEnum {
    FIRST_NAME("firstName"),
    LAST_NAME("lastName"),
    CITY("city"),
    BIO("bio"),
    IS_PRIVATE("isPrivate"),
    DISTANCE_UNIT("distanceUnit"),
    HAS_FINISHED_WALKTHROUGH("hasFinishedWalkthrough"),
    MEMBER_SINCE("memberSince"),
    IS_PREMIUM("isPremium"),
    NR_OF_FRIENDS("nrOfFriends"),
    VERSION("version"),
    KEYWORDS("keywords"),
    SELECTED_LOCATION("selectedLocation");

    /**
     * Returns field unchanged, so both properties hold the same key.
     */
    override val fieldName: String get() = this.field
}
