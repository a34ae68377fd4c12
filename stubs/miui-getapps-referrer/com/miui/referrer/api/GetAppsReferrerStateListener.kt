// Stand-in for Xiaomi GetApps' install-referrer client (com.miui.referrer:homereferrer, not served), which the served
// AppsFlyer SDK links against: on the JVM its missing classes stop AppsFlyer's init (see README).
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}
