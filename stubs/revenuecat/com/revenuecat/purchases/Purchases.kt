// Stand-in for RevenueCat's Purchases. RevenueCat's server can't be reached here: the stand-in keeps the
// configuration and the logged-in app user, and has no purchases to sync (the store answers unpaid).
package com.revenuecat.purchases

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    /**
     * Null until logIn, unlike the SDK's generated anonymous ID.
     */
    var appUserID: String? = null
        private set

    fun logIn(newAppUserID: String) {
        appUserID = newAppUserID
    }

    /** Sends the store's purchases to RevenueCat; with no purchases in the store there is nothing to send. */
    fun syncPurchases() {
    }

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases(configuration).also { instance = it }
    }
}
