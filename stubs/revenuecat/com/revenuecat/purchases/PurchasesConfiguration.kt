// Stand-in for RevenueCat's PurchasesConfiguration: the API key and whether the app only observes purchases it makes
// through Play Billing itself.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String, val observerMode: Boolean) {
    class Builder(private val context: Context, private val apiKey: String) {
        private var observerMode = false
        fun observerMode(observerMode: Boolean) = apply { this.observerMode = observerMode }
        fun build() = PurchasesConfiguration(context, apiKey, observerMode)
    }
}
