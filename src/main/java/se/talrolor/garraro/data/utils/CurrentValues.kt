package se.talrolor.garraro.data.utils

import android.app.Activity
import android.util.DisplayMetrics

// Property forms of the getters beside them; they live in their own file because on the JVM each
// property's getter has the same name as the function it reads.

val currentBuildTrack: BuildTrack = getCurrentBuildTrack()

/**
 * Unlike currentBuildTrack, which is read once when this file initializes, these getters recompute
 * on every access.
 */
val currentYear: Int
    get() = getCurrentYear()

val currentMonthNr: Int
    get() = getCurrentMonthNr()

val currentWeekNr: Int
    get() = getCurrentWeekNr()

val Activity.screenSize: DisplayMetrics
    get() = getScreenSize(this)
