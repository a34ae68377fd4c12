/*
 * Callback that receives the CancelAlarmReason a user picks.
 */
package se.talrolor.garraro.ui.alarm

import se.talrolor.garraro.data.local.CancelAlarmReason

interface OnChooseReason {
    fun onChoose(reason: CancelAlarmReason)
}
