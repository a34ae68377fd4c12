/*
 * Pairs a cancel reason with a mutable active flag that defaults to false.
 */
package se.talrolor.garraro.data.local

data class CancelAlarmReason(
    val reason: CancelReason,
    var active: Boolean = false
)
