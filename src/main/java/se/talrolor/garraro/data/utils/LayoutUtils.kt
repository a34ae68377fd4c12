/*
 * Small view helpers: one applies VISIBLE or GONE to every view in a list, and the other returns
 * the system display metrics.
 */
package se.talrolor.garraro.data.utils

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View

import java.util.ArrayList

fun toggleViewsVisibility(views: ArrayList<View>, visible: Boolean) {
    val visibility = if (visible) View.VISIBLE else View.GONE

    for (view in views)
        view.visibility = visibility
}

fun getScreenSize(activity: Activity): DisplayMetrics {
    return Resources.getSystem().displayMetrics
}
