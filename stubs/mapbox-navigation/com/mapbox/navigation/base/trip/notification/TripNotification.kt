// Stand-in for the Navigation SDK v2's TripNotification interface (not served), which the app implements.
package com.mapbox.navigation.base.trip.notification

import android.app.Notification
import com.mapbox.navigation.base.trip.model.TripNotificationState

interface TripNotification {
    fun getNotification(): Notification
    fun getNotificationId(): Int
    fun updateNotification(state: TripNotificationState)
    fun onTripSessionStarted()
    fun onTripSessionStopped()
}
