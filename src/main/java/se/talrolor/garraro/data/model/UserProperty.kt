/*
 * Lists user property names and turns raw counts, distance units and privacy flags into the fixed
 * string values reported under them.
 */
package se.talrolor.garraro.data.model

enum class UserProperty(val propertyName: String) {
    premium("Premium"),
    numberOfSavedRoutes("nr_of_saved_routes"),
    friendlyUser("friendly_user"),
    distanceUnit("distance_unit"),
    userPrivacy("user_privacy"),
    numberOfContacts("nr_of_contacts"),
}

/**
 * Buckets a route count, so 5 gives "4-9" and 150 gives "100+". A negative count also falls
 * through to "100+".
 */
fun getNrOfRoutesValue(amount: Int) =
    when {
        amount == 0 -> "0"
        amount == 1 -> "1"
        amount in IntRange(2, 3) -> "2-3"
        amount in IntRange(4, 9) -> "4-9"
        amount in IntRange(10, 19) -> "10-19"
        amount in IntRange(20, 29) -> "20-29"
        amount in IntRange(30, 99) -> "30-99"
        else -> "100+"
    }

/**
 * Uses the same buckets as getNrOfRoutesValue: 12 friends gives "10-19".
 */
fun getNrOfFriendsValue(amount: Int) =
    when {
        amount == 0 -> "0"
        amount == 1 -> "1"
        amount in IntRange(2, 3) -> "2-3"
        amount in IntRange(4, 9) -> "4-9"
        amount in IntRange(10, 19) -> "10-19"
        amount in IntRange(20, 29) -> "20-29"
        amount in IntRange(30, 99) -> "30-99"
        else -> "100+"
    }

/**
 * Every unit other than KILOMETER maps to "miles".
 */
fun getDistanceUnitValue(distanceUnit: DistanceUnit) =
    when (distanceUnit) {
        DistanceUnit.KILOMETER -> "kilometer"
        else -> "miles"
    }

fun getUserPrivacyValue(isPrivate: Boolean) =
    when (isPrivate) {
        true -> "user_is_private"
        false -> "user_is_public"
    }
