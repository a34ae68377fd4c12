/*
 * Sets a flag in default shared preferences whenever the device idle mode changes, using a
 * broadcast receiver for that system action. Build it with the context constructor and call
 * register before unregister.
 */
package se.talrolor.garraro.data.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class DeviceIdleModeManger {

    private lateinit var context: Context
    private var receiver: BroadcastReceiver? = null
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * This constructor leaves context and sharedPreferences unset, so register on such an instance
     * throws UninitializedPropertyAccessException.
     */
    constructor()

    constructor(context: Context) {
        this.context = context
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun register() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val editor = sharedPreferences.edit()
                // The flag is set on every change, entering or leaving idle mode, and nothing here
                // clears it.
                editor.putBoolean("wasDeviceIdleMode", true)
                editor.commit()
            }
        }
        context.registerReceiver(receiver, IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED"))
    }

    fun unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver)
        }
    }

}
