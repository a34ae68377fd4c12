/*
 * Holds one Firebase Analytics instance, shared by the whole process, so user properties and the
 * user id can be set from anywhere. initialize must run first, or each setter only logs a debug
 * message and drops the value.
 */
package se.talrolor.garraro.data.services

import android.content.Context
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics

import se.talrolor.garraro.data.model.UserProperty

object UserPropertyService {
    private val TAG = UserPropertyService::class.java.simpleName
    private var analytics: FirebaseAnalytics? = null

    fun initialize(context: Context) {
        // Later calls keep the first instance.
        if (this.analytics == null) {
            this.analytics = FirebaseAnalytics.getInstance(context)
        }
    }

    fun set(userProperty: UserProperty, value: String) {
        if (analytics != null) {
            analytics!!.setUserProperty(userProperty.propertyName, value)
        }
        else {
            Log.d(TAG, "EventService not initialized")
        }
    }

    fun setUserId(userId: String?) {
        if (analytics != null) {
            analytics!!.setUserId(userId)
        }
        else {
            Log.d(TAG, "EventService not initialized")
        }
    }
}
