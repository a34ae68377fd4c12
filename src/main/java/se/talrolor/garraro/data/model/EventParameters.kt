/*
 * Prepares event parameters: EventParameters holds a key-to-value map and flattens it into an
 * Android Bundle. The top-level helpers turn raw numbers, timestamps and enums into bucket labels
 * or converted numbers for such maps. Each helper keeps no state, and only the two membership
 * helpers read the current time.
 */
package se.talrolor.garraro.data.model

import android.os.Bundle
import com.google.firebase.Timestamp
import se.talrolor.garraro.data.local.getSceneries
import se.talrolor.garraro.data.utils.RoutesQuery
import se.talrolor.garraro.data.utils.SECONDS_PER_DAY
import se.talrolor.garraro.data.utils.SECONDS_PER_HOUR
import se.talrolor.garraro.data.utils.SECONDS_PER_MINUTE
import se.talrolor.garraro.data.utils.SECONDS_PER_MONTH
import se.talrolor.garraro.data.utils.SECONDS_PER_WEEK
import se.talrolor.garraro.data.utils.convertLengthUnit
import se.talrolor.garraro.data.utils.convertSpeedUnit

/**
 * The map's value type is out-projected, so nothing can be put into it through this property;
 * callers fill a HashMap first and pass it in.
 */
class EventParameters(
    val parameters: HashMap<EventParameterKey, out Any?> = HashMap<EventParameterKey, Any?>()
) : BundleDeliverer {

    /**
     * Copies only String, Int and Double values. Any other type, including Long, Boolean and null,
     * falls through the when and is dropped without error. Keys go in under keyName, so entries
     * that share a keyName overwrite each other in HashMap iteration order.
     */
    override fun getBundle(): Bundle {
        val bundle = Bundle()
        parameters.entries.forEach { entry->
            when(entry.value){
                is String-> bundle.putString(entry.key.keyName, entry.value as String)
                is Int-> bundle.putInt(entry.key.keyName, entry.value as Int)
                is Double-> bundle.putDouble(entry.key.keyName, entry.value as Double)
            }

        }
        return bundle
    }
}

/**
 * Checks run top to bottom, and each range starts one above the previous upper bound. For example,
 * 250 gives cc_250-500, 500 gives cc_500-700, and 1400 or more gives cc_1400+. Negative input
 * lands in cc_0-249.
 */
fun getCubicValue(cc: Int): String {
    return when {
        cc < 250 -> "cc_0-249"
        cc > 249 && cc < 500 -> "cc_250-500"
        cc > 499 && cc < 700 -> "cc_500-700"
        cc > 699 && cc < 800 -> "cc_700-800"
        cc > 799 && cc < 900 -> "cc_800-900"
        cc > 899 && cc < 1000 -> "cc_900-1000"
        cc > 999 && cc < 1100 -> "cc_1000-1100"
        cc > 1099 && cc < 1200 -> "cc_1100-1200"
        cc > 1199 && cc < 1300 -> "cc_1200-1300"
        cc > 1299 && cc < 1400 -> "cc_1300-1400"
        else -> "cc_1400+"
    }
}

/**
 * Steps the same way for mileage: 999 gives km_250-999, 1000 gives km_1000-9999, and 100000 or
 * more gives km_100000+.
 */
fun getMileageValue(mileage: Int): String {
    return when {
        mileage < 250 -> "km_0-249"
        mileage > 249 && mileage < 1000 -> "km_250-999"
        mileage > 999 && mileage < 10000 -> "km_1000-9999"
        mileage > 9999 && mileage < 20000 -> "km_10000-19999"
        mileage > 19999 && mileage < 50000 -> "km_20000-49999"
        mileage > 49999 && mileage < 100000 -> "km_50000-99999"
        else -> "km_100000+"
    }
}

fun getEmergencyAddMethod(fromContacts: Boolean): String =
        when(fromContacts) {
            true -> "phone_book"
            false -> "text_field"
        }

/**
 * Counts elapsed time as the difference of Timestamp.seconds, ignoring nanoseconds. A memberSince
 * in the future gives a negative count and the first bucket. Six months or more gives
 * member_after_six_months.
 */
fun getMemberSinceValue(memberSince: Timestamp): String {
    val now = Timestamp.now()
    val seconds = now.seconds - memberSince.seconds

    return when {
        seconds < SECONDS_PER_HOUR -> "member_0-1_hours"
        seconds >= SECONDS_PER_HOUR && seconds < SECONDS_PER_DAY -> "member_1-24_hours"
        seconds >= SECONDS_PER_DAY && seconds < SECONDS_PER_DAY * 3 -> "member_day_1-day_3"
        seconds >= SECONDS_PER_DAY * 3 && seconds < SECONDS_PER_WEEK -> "member_day_4-day_7"
        seconds >= SECONDS_PER_WEEK && seconds < SECONDS_PER_WEEK * 2 -> "member_week_1-week_2"
        seconds >= SECONDS_PER_WEEK * 2 && seconds < SECONDS_PER_MONTH -> "member_week_2-week_4"
        seconds >= SECONDS_PER_MONTH && seconds < SECONDS_PER_MONTH * 6 -> "member_month_1-month_6"
        else -> "member_after_six_months"
    }
}

/**
 * Uses the same thresholds as getMemberSinceValue up to six months, then adds a
 * six-to-twelve-month bucket. Its first label has no member_ prefix.
 */
fun getPremiumMemberSinceValue(memberSince: Timestamp): String {
    val now = Timestamp.now()
    val seconds = now.seconds - memberSince.seconds

    return when {
        seconds < SECONDS_PER_HOUR -> "0-1_hours"
        seconds >= SECONDS_PER_HOUR && seconds < SECONDS_PER_DAY -> "member_1-24_hours"
        seconds >= SECONDS_PER_DAY && seconds < SECONDS_PER_DAY * 3 -> "member_day_1-day_3"
        seconds >= SECONDS_PER_DAY * 3 && seconds < SECONDS_PER_WEEK -> "member_day_4-day_7"
        seconds >= SECONDS_PER_WEEK && seconds < SECONDS_PER_WEEK * 2 -> "member_week_1-week_2"
        seconds >= SECONDS_PER_WEEK * 2 && seconds < SECONDS_PER_MONTH -> "member_week_2-week_4"
        seconds >= SECONDS_PER_MONTH && seconds < SECONDS_PER_MONTH * 6 -> "member_month_1-month_6"
        seconds >= SECONDS_PER_MONTH * 6 && seconds < SECONDS_PER_MONTH * 12 -> "member_member_month_6-month_12"
        else -> "member_after_one_year"
    }
}

/**
 * Converts with convertLengthUnit for kilometers before bucketing. Lower bounds are inclusive and
 * upper bounds exclusive, so 99.9 gives km_10-99 and 1000 gives km_1000+.
 */
fun getRouteDistanceValue(distance: Double): String {
    val routeDistance = convertLengthUnit(distanceUnit = DistanceUnit.KILOMETER, distance)
    return when {
        routeDistance < 10 -> "km_0-9"
        routeDistance >= 10 && routeDistance < 100 -> "km_10-99"
        routeDistance >= 100 && routeDistance < 200 -> "km_100-199"
        routeDistance >= 200 && routeDistance < 300 -> "km_200-299"
        routeDistance >= 300 && routeDistance < 400 -> "km_300-399"
        routeDistance >= 400 && routeDistance < 500 -> "km_400-499"
        routeDistance >= 500 && routeDistance < 1000 -> "km_500-999"
        else -> "km_1000+"
    }
}

/**
 * Any value other than 0 to 4, including negatives and numbers above 5, is reported as 5_stars.
 */
fun getRatingValue(stars: Int): String {
    return when (stars) {
        0 -> "0_stars"
        1 -> "1_stars"
        2 -> "2_stars"
        3 -> "3_stars"
        4 -> "4_stars"
        else -> "5_stars"
    }
}

/**
 * Divides by SECONDS_PER_MINUTE and compares the fractional result with minute thresholds. For
 * example, a quotient of 1.5 is below 2 and gives minutes_0-1, while 300 or more gives
 * minutes_300+.
 */
fun getDurationValue(duration: Double): String {
    val duraInMin = duration / SECONDS_PER_MINUTE

    return when {
        duraInMin < 2 -> "minutes_0-1"
        duraInMin >= 2 && duraInMin < 10 -> "minutes_2-9"
        duraInMin >= 10 && duraInMin < 30 -> "minutes_10-29"
        duraInMin >= 30 && duraInMin < 60 -> "minutes_30-59"
        duraInMin >= 60 && duraInMin < 120 -> "minutes_60-119"
        duraInMin >= 120 && duraInMin < 180 -> "minutes_120-179"
        duraInMin >= 180 && duraInMin < 240 -> "minutes_180-239"
        duraInMin >= 240 && duraInMin < 300 -> "minutes_240-299"
        else -> "minutes_300+"
    }
}

/**
 * Unbucketed counterpart of getDurationValue, dividing by the same constant.
 */
fun getNumericeDurationValue(duration: Double): Double = duration / SECONDS_PER_MINUTE

/**
 * Returns convertSpeedUnit's kilometer result as a raw number rather than a label.
 */
fun getAverageSpeedValue(speed: Double): Double =
        convertSpeedUnit(distanceUnit = DistanceUnit.KILOMETER, speed)


/**
 * Counts of 5 or more, and negative counts, fall to pictures_5+.
 */
fun getAmountOfImagesValue(amount: Int): String {
    return when (amount) {
        0 -> "pictures_0"
        1 -> "pictures_1"
        2 -> "pictures_2"
        3 -> "pictures_3"
        4 -> "pictures_4"
        else -> "pictures_5+"
    }
}

/**
 * For each name, takes the first getSceneries entry whose scenery name equals it. Unmatched names
 * are skipped, and a repeated name writes the same key again, so the map holds at most one entry
 * per key, valued with the name string.
 */
fun getSceneryValues(routeSceneries: ArrayList<String>): HashMap<EventParameterKey, Any> {
    val hashMap = HashMap<EventParameterKey, Any>()
    routeSceneries.forEach {scenery ->
        val item = getSceneries().find { scenery == it.scenery.name }
        item?.let {
            hashMap[it.scenery.toEventParameterKey()] = scenery
        }
    }
    return hashMap
}

/**
 * Any query other than DISCOVER or FAVORITES, including null, is labelled My_routes.
 */
fun getRouteListType(routesQuery: RoutesQuery?): String {
    return when (routesQuery) {
        RoutesQuery.DISCOVER -> "Explore"
        RoutesQuery.FAVORITES -> "Favorites"
        else -> "My_routes"
    }
}
