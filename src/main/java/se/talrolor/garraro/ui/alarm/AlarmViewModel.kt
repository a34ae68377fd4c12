/*
 * Holds the alarm screen's countdown seconds and remaining SOS taps as LiveData, and forwards
 * sound start and stop to AudioPlaybackManager. Both counters stop at zero rather than going
 * negative. decrementTimer and clickSOS post their values, so they can be called from a background
 * thread such as the fragment's Timer. setTimer sets the value directly and must run on the main
 * thread.
 */
package se.talrolor.garraro.ui.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import se.talrolor.garraro.data.managers.AudioPlaybackManager

const val START_TIME = 60

class AlarmViewModel @Inject constructor(private val audioPlaybackManager: AudioPlaybackManager) : ViewModel() {
    // timer
    val startTimeInMilliseconds: Int
        get() = START_TIME * 1000
    private val _timer = MutableLiveData<Int>().apply { value = START_TIME }
    val timer : LiveData<Int> = _timer

    // SOS Clicks
    private val _clicksLeft = MutableLiveData<Int>().apply { value = AlarmViewModel.START_CLICKS }
    val clicksLeft : LiveData<Int> = _clicksLeft

    companion object{
        private const val START_CLICKS = 5
    }

    fun decrementTimer() {
        // Reads the current value, so a post that has not been applied yet is not counted in the
        // next decrement.
        _timer.postValue(Math.max(0, _timer.value!!-1))
    }

    fun setTimer(time: Int) {
        _timer.value =time
    }

    fun clickSOS() {
        _clicksLeft.postValue(Math.max(0, _clicksLeft.value!!-1))
    }

    fun playCrashAlarmSound() {
        audioPlaybackManager.playCrashAlarmSound()
    }

    fun stopCrashAlarmSound() {
        audioPlaybackManager.stopCrashAlarmSound()
    }

    fun reset() {
        // Restores 5 taps and 60 seconds.
        _clicksLeft.postValue(START_CLICKS)
        _timer.postValue(START_TIME)
    }
}
