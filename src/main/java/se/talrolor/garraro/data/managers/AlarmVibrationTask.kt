package se.talrolor.garraro.data.managers

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import java.util.TimerTask

/**
 * TimerTask that vibrates once each time it runs, used for the crash alarm.
 */
class AlarmVibrationTask(private val vibrator: Vibrator): TimerTask() {
    override fun run() {
        // Vibrate
        val vibrationDuration = 200L
        // The VibrationEffect API exists only from Android O; older versions use the deprecated
        // duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrationDuration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(vibrationDuration)
        }
    }
}
