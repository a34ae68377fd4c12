/*
 * Owns one Play Billing client that connects at construction and reconnects after failed setups or
 * disconnects, with a doubling delay. The suspend queries for subscription products and purchases
 * first wait for the first setup callback. If that setup failed, they return empty or null results
 * without calling the client. Purchase updates from the client go to every registered listener.
 */
package se.talrolor.garraro.data.services

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.enums.SubscriptionType
import se.talrolor.garraro.data.utils.BuildTrack
import se.talrolor.garraro.data.utils.getCurrentBuildTrack

@Singleton
class BillingClientService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dispatcher: CoroutineDispatcher
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * The reconnect delay starts at 1000 ms and doubles after each retry wait, up to a 15-minute
     * cap. A successful setup resets it. For example, the waits run 1000, 2000, 4000 ms and so on;
     * the eleventh doubling would give 1,024,000 ms, which is capped to 900,000 ms.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    /**
     * True from the moment a retry is scheduled until the next setup result arrives. Together with
     * retryJob, it stops repeated error or disconnect callbacks from stacking up parallel
     * reconnects.
     */
    private var isInRetry: Boolean = false
    private val listeners = mutableListOf<PurchasesUpdatedListener>()
    val billingClient: BillingClient
    private var retryJob: Job? = null
    private val subsProductIds: List<String>
    /**
     * Becomes true on the first setup callback, whether it succeeded or failed, and is never
     * reset. After that, queries stop waiting and rely on billingClientSetupError instead.
     */
    private val setupFinished = MutableStateFlow(false)
    private var billingClientSetupError = false

    init {
        // Debug builds query only the test subscription product. Every other build track queries
        // only the real premium product.
        subsProductIds = when (getCurrentBuildTrack()) {
            BuildTrack.DEBUG -> listOf(SubscriptionType.PREMIUM_TEST.productId)
            else -> listOf(SubscriptionType.PREMIUM.productId)
        }
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // The connection result arrives asynchronously in onBillingSetupFinished. Until then, the
        // queries stay suspended on setupFinished.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        isInRetry = false

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClientSetupError = false
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
        } else {
            billingClientSetupError = true
            retryBillingServiceConnectionWithExponentialBackoff()
        }

        // Set even when setup failed, so suspended queries resume and return their empty or null
        // results instead of waiting forever.
        setupFinished.update { true }
    }

    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnectionWithExponentialBackoff()
    }

    private fun retryBillingServiceConnectionWithExponentialBackoff() {
        // A retry is already pending or running, so this call is dropped and only one reconnect
        // happens at a time.
        if (retryJob?.isActive == true || isInRetry) return

        isInRetry = true
        retryJob = CoroutineScope(dispatcher).launch {
            delay(reconnectMilliseconds)
            // The delay is doubled after the wait, so the current retry uses the old value and the
            // next retry waits twice as long.
            reconnectMilliseconds = (reconnectMilliseconds * 2)
                .coerceAtMost(RECONNECT_TIMER_MAX_TIME_MILLISECONDS)

            billingClient.startConnection(this@BillingClientService)
        }
    }

    suspend fun queryProductDetails(): List<ProductDetails> {
        // Suspends until the first setup callback has arrived.
        setupFinished.first { it }

        val params = QueryProductDetailsParams.newBuilder().setProductList(
            subsProductIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
        )

        return if (billingClientSetupError) {
            emptyList()
        } else {
            val productDetailsResult: ProductDetailsResult = billingClient.queryProductDetails(
                params.build()
            )
            // A non-OK response or a null or empty product list both yield an empty list, so
            // callers cannot tell those cases apart.
            if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && !productDetailsResult.productDetailsList.isNullOrEmpty()
            ) {
                productDetailsResult.productDetailsList ?: listOf()
            } else {
                listOf()
            }
        }
    }

    suspend fun querySubsPurchases(): PurchasesResult? {
        setupFinished.first { it }

        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)

        // Null means setup failed, which keeps it separate from a real result that simply contains
        // no purchases.
        return if (billingClientSetupError) {
            null
        } else {
            billingClient.queryPurchasesAsync(queryPurchaseParams.build())
        }
    }

    /**
     * Forwards each update to the listeners in registration order. A listener that was added twice
     * receives the update twice.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        for (listener in listeners) {
            listener.onPurchasesUpdated(billingResult, purchases)
        }
    }

    fun addOnPurchasesUpdatedListener(listener: PurchasesUpdatedListener) {
        listeners.add(listener)
    }

    companion object {
        private const val RECONNECT_TIMER_START_MILLISECONDS = 1000L
        private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L // 15 minutes
    }
}
