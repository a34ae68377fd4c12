package se.talrolor.garraro.data.utils

import android.content.Context

import java.util.Locale

import se.talrolor.garraro.data.model.DistanceUnit

const val SWEDEN_LOCALE_TAG = "SE"

//Returns the current selected locale
fun getLocale(context: Context) = context.resources.configuration.locales[0]
@JvmName("getLocaleOf") fun Context.getLocale() = getLocale(this)

//Returns if locale is Sweden
fun isInSweden(context: Context) = getLocale(context).country == SWEDEN_LOCALE_TAG

//Returns which distance unit should be used with current locale
fun Locale.getDistanceUnit() =
    when (this.country.uppercase(this)) {
        "US" -> DistanceUnit.MILES
        "MM" -> DistanceUnit.MILES
        "PW" -> DistanceUnit.MILES
        "LR" -> DistanceUnit.MILES
        "GB", "UK" -> DistanceUnit.MILES
        "BS", "KY", "BZ" -> DistanceUnit.MILES
        else -> DistanceUnit.KILOMETER
    }
