/*
 * Holds the fixed list of alarm-cancel reasons offered to the user and the reason the user picked.
 * Choosing a reason posts it and then rebuilds the whole list, so at most one entry is ever
 * active.
 */
package se.talrolor.garraro.ui.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.garraro.data.local.CancelAlarmReason
import se.talrolor.garraro.data.local.CancelReason

class AlarmCancelViewModel : ViewModel() {

    private val _chosenReason = MutableLiveData<CancelAlarmReason?>()
    val chosenReason: LiveData<CancelAlarmReason?> = _chosenReason

    private val _reasons = MutableLiveData<List<CancelAlarmReason>>()
    val reasons: LiveData<List<CancelAlarmReason>> = _reasons

    init {
        _chosenReason.value = null
        // Five reasons in fixed order, none active until one is chosen.
        _reasons.value = getInitialReasons()
    }

    private fun getInitialReasons(): List<CancelAlarmReason> {
        val array = ArrayList<CancelAlarmReason>()

        array.add(CancelAlarmReason(CancelReason.ACCIDENT))
        array.add(CancelAlarmReason(CancelReason.INCIDENT))
        array.add(CancelAlarmReason(CancelReason.FALSE_ALARM))
        array.add(CancelAlarmReason(CancelReason.HARD_BRAKE))
        array.add(CancelAlarmReason(CancelReason.OTHER))

        return array
    }

    private fun updateReasons(chosen: CancelAlarmReason) {
        // Building fresh objects clears the previous choice instead of toggling the old entries.
        val array = getInitialReasons()

        // Matching is by reasonString, not identity, so a reason instance from elsewhere still
        // marks its entry; no match leaves every entry inactive.
        array.firstOrNull { it.reason.reasonString == chosen.reason.reasonString }?.active = true

        _reasons.postValue(array)
    }

    fun chooseReason(reason: CancelAlarmReason) {
        _chosenReason.postValue(reason)
        updateReasons(reason)
    }
}
