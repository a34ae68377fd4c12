package se.talrolor.garraro.data.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

/**
 * True only when the permission is currently granted.
 */
fun isGranted(context: Context, permission: String) =
    ActivityCompat.checkSelfPermission(
        context,
        permission
    ) == PackageManager.PERMISSION_GRANTED

//Use this method to request permissions
fun requestPermissions(
    activity: Activity,
    permissions: Array<String>,
    requestCode: Int
) =
    ActivityCompat.requestPermissions(
        activity,
        permissions,
        requestCode
    )

//Checks the background location permission but always returns 'true'
fun isBackgroundLocationCorrect(context: Context): Boolean {
    isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    return true
}
@JvmName("isBackgroundLocationCorrectOf") fun Context.isBackgroundLocationCorrect() = isBackgroundLocationCorrect(this)

//Use this method to check which background location permission should be asked for
fun checkBackgroundLocation(
    activity: Activity,
    onResult: (hasBgLocation: Boolean, onFailed: (() -> Unit)?) -> Unit
) {
    val hasBackgroundLocation =
        isGranted(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    // Below Q, onResult always receives true and no request callback, whether or not the
    // permission is held.
    when {
        //For devices with Android API below Q
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
            if (!hasBackgroundLocation)
                return onResult(true, null) //Returns true in this case
        }

        else -> {
            if (!hasBackgroundLocation) {
                // On Q and newer without the permission, the caller gets false plus a callback.
                // Invoking it requests background location with request code 888.
                onResult(
                    false,
                    { //OnFailed()
                        val requestCode = 888
                        val permissions = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        requestPermissions(activity, permissions, requestCode)
                    }
                )
                // Returning here keeps onResult to a single call.
                return
            }
        }
    }

    onResult(true, null)
}
