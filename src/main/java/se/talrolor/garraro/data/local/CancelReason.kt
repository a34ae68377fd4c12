/*
 * Each reason carries a string code and a display string resource; INCIDENT's code "minor" differs
 * from its name.
 */
package se.talrolor.garraro.data.local

import se.talrolor.garraro.R

enum class CancelReason(val reasonString: String, val stringResource: Int) {
    ACCIDENT("accident", R.string.Accident),
    INCIDENT("minor", R.string.Minor_incident),
    FALSE_ALARM("falseAlarm", R.string.False_alarm),
    HARD_BRAKE("hardBrake", R.string.hard_brake),
    OTHER("other", R.string.other),
}
