/*
 * Checks whether the app is still under battery optimization and reads the current charge.
 * handleBatteryOptimization asks PowerManager through isBatteryOptimizationEnabled, then either
 * shows a dialog whose settings button opens the system optimization list or calls onHandled at
 * once.
 */
package se.talrolor.garraro.data.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import android.provider.Settings

import se.talrolor.garraro.ui.common.PopupDialog

private fun openBatteryModal(
    context: Context, onModalSettings: (Dialog) -> Unit,
    onModalCancel: () -> Unit
) {
    // Nothing is shown, and neither callback runs, when the context does not resolve to an
    // activity.
    context.activity()?.let {
        PopupDialog(it).showBatteryDialog(onModalCancel) { dialog ->
            val intent = Intent().apply {
                action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            }
            // The settings screen is started for a result, so the activity gets request code 868
            // when it returns; the dialog is then passed to onModalSettings.
            context.activity()?.startActivityForResult(intent, 868)
            onModalSettings.invoke(dialog)
        }
    }
}

private fun isBatteryOptimizationEnabled(
    context: Context,
    onEnabled: () -> Unit,
    onDisabled: () -> Unit
) {
    val packageName = context.packageName
    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    // Optimization counts as enabled when the app is not on the ignore list.
    if (!pm.isIgnoringBatteryOptimizations(packageName)) onEnabled() else onDisabled()
}

fun isBatteryOptimizationCorrect(context: Context) : Boolean {
    val packageName = context.packageName
    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    return pm.isIgnoringBatteryOptimizations(packageName)
}
/**
 * The JVM name keeps this extension from clashing with the top-level function, which has the same
 * Context signature.
 */
@JvmName("isBatteryOptimizationCorrectOf") fun Context.isBatteryOptimizationCorrect() = isBatteryOptimizationCorrect(this)
fun handleBatteryOptimization(
    context: Context, onModalSettings: (Dialog) -> Unit,
    onModalCancel: () -> Unit, onHandled: () -> Unit
) {
    isBatteryOptimizationEnabled(
        context,
        onEnabled = {
            openBatteryModal(
                context,
                onModalSettings,
                onModalCancel
            )
        },
        onDisabled = { onHandled.invoke() }
    )
}

fun getBatteryLevel(context: Context): Float {
    val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
        context.registerReceiver(null, ifilter)
    }

    val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
    val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

    // The result is a fraction, not a percent: level 45 and scale 100 give 0.45. A missing intent
    // or extra yields -1.
    return if (level == -1 || scale == -1) -1F else level / scale.toFloat()
}
