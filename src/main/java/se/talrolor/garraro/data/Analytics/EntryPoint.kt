/*
 * Lists the screens and controls from which a user reaches a feature, each with a readable label
 * in value. The enum is Parcelable so it can be placed in Bundles and Intents. Parcelling stores
 * only the constant's name and restores it with valueOf.
 */
package se.talrolor.garraro.data.Analytics

import android.os.Parcel
import android.os.Parcelable

enum class EntryPoint(val value: String) : Parcelable {
    ONBOARDING("Onboarding"),
    GPX("GPX"),
    POST_LIKES("Post Likes"),
    OTHER_USER_ROUTE_TURN_BY_TURN("Other User Route Turn-by-Turn"),
    PROFILE_PREMIUM_BANNER("Profile Premium Banner"),
    EMERGENCY_CONTACT_TOGGLE("Emergency Contacts Toggle"),
    EMERGENCY_CONTACT_ADD("Emergency Contacts Add"),
    DEAL_PREMIUM_BANNER("Deal Premium Banner"),
    SAFETY_TRACKING_TOGGLE("Safety Tracking Toggle"),
    SETTINGS("Settings"),
    TRACKING("Tracking"),
    TRIP_PLANNER("Trip Planner"),
    MY_PLANNED_ROUTES("My Planned Routes"),
    CURRENT_USER_PLANNED_ROUTE("Current User Planned Route"),
    OTHER_USER_FOLLOW("Other User Follow"),
    OTHER_USER_TURN_BY_TURN("Other User Turn-by-Turn"),
    CURRENT_USER_FOLLOW("Current User Follow"),
    CURRENT_USER_TURN_BY_TURN("Current User Turn-by-Turn"),
    MAP_PREVIEW("Map Preview"),
    WAYPOINTS_LIST("Waypoints List"),
    CURRENT_USER_ROUTES("Current User Routes"),
    OTHER_USER_ROUTES("Other User Routes"),
    CURRENT_USER_PLANNED_ROUTES("Current User Planned Routes"),
    DISCOVER_ROUTES("Discover Routes"),
    FAVORITE_ROUTES("Favorite Routes"),
    MY_ROUTES("My Routes"),
    PROFILE("Profile"),
    SEARCH("Search"),
    SEARCH_ROUTES("Search Routes"),
    CURVY_ROAD_TYPE("Curvy Road Type"),
    PLANNED_CURVY_ROUTE("Planned Curvy Route"),
    ROUND_TRIP("Round Trip"),
    SUBSCRIPTION_SALE("Subscription Sale"),
    PREMIUM_POP_UP("Premium Pop Up"),
    HAZARD_PREMIUM_TYPE_TOGGLE("Hazard Premium Type Toggle"),
    TOPOGRAPHIC_MAP("Topographic Map"),
    DEEP_LINK("Deep Link");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes name, not value, because createFromParcel looks the constant up by name; renaming
        // a constant changes what is written and read.
        out.writeString(name)
    }

    /**
     * The companion is named CREATOR so Kotlin exposes it as the static CREATOR field that Android
     * uses to rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<EntryPoint> {
        /**
         * The !! throws if the parcel holds a null string, and valueOf throws
         * IllegalArgumentException for a name not in this enum.
         */
        override fun createFromParcel(parcel: Parcel): EntryPoint =
            EntryPoint.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<EntryPoint?> =
            arrayOfNulls(size)
    }
}
