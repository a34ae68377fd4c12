// Stand-in for RevenueCat's LogLevel (com.revenuecat.purchases:purchases). The served SDK refuses to configure under
// Robolectric (it finds no granted INTERNET permission), so the app's start would crash; see README.
package com.revenuecat.purchases

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
