/*
 * Default methods that place a phone call and request CALL_PHONE first when it is missing. Without
 * the permission nothing is dialled; the activity must pass its permission result and the number
 * to the matching handle method, which calls again once the first grant result is granted. Regular
 * and emergency calls use separate request codes, so each handler reacts only to its own request.
 */
package se.talrolor.garraro.ui.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import se.talrolor.garraro.data.managers.EmergencyManager
import se.talrolor.garraro.data.utils.isGranted
import se.talrolor.garraro.data.utils.requestPermissions

interface PhoneCallHandler {
    fun onCall(activity: Activity, phoneNumber: String, requestCode: Int = PHONE_CALL_CODE) {
        if (isGranted(activity, Manifest.permission.CALL_PHONE))
            activity.startActivity(
                Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
            )
        else
            requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), requestCode)
    }

    fun handlePermissionResultPhoneCall(requestCode: Int, grantResults: IntArray, activity: Activity, phoneNumber: String) {
        // Only PHONE_CALL_CODE is handled here, so a request made through onCall with another code
        // is not retried; an empty grantResults is ignored.
        if (requestCode == PHONE_CALL_CODE && grantResults.isNotEmpty())
            if (grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                onCall(activity, phoneNumber)
            }
    }

    fun onCallEmergency(activity: Activity) {
        onCall(activity, EmergencyManager.getEmergencyNumber(), EMERGENCY_CALL_CODE)
    }

    fun handlePermissionResultEmergencyCall(requestCode: Int, grantResults: IntArray, activity: Activity) {
        if (requestCode == EMERGENCY_CALL_CODE && grantResults.isNotEmpty())
            if (grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                onCallEmergency(activity)
            }
    }
}
