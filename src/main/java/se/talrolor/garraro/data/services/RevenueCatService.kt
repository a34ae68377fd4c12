/*
 * Wraps RevenueCat setup and user identification. configure must run before setupUserId or
 * syncPurchases, since both use Purchases.sharedInstance, which exists only after configure. It
 * enables debug logging and observer mode, in which RevenueCat observes purchases the app
 * completes itself.
 */
package se.talrolor.garraro.data.services

import android.content.Context
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.garraro.R

@Singleton
class RevenueCatService @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun configure() {
        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(PurchasesConfiguration.Builder(context, context.getString(R.string.revenue_cat_google_public_api_key)).observerMode(true).build())
    }

    fun setupUserId(userId: String) {
        Purchases.sharedInstance.logIn(userId)
    }

    fun syncPurchases() {
        Purchases.sharedInstance.syncPurchases()
    }
}
