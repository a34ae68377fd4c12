/*
 * Coordinates subscription purchases and restores across the Play Billing client, a cloud link
 * call and the premium repository, and publishes their progress as two state flows for the UI. A
 * purchase begins in startPurchase, which checks sign-in and the stored subscription before
 * launching the billing flow. The billing client then calls onPurchasesUpdated, which hands each
 * purchase to handlePurchase to link it through CloudFunctionsManager and record premium. A
 * restore queries the subscription purchases already held by the store and links them newest
 * first. ongoingPurchaseOffer and both flows are shared by these paths, and the popup methods read
 * the error types and reset the state when dismissed.
 */
package se.talrolor.garraro.data.managers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.SubscriptionProvider
import se.talrolor.garraro.data.enums.SubscriptionState
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.model.UserSubscription
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository
import se.talrolor.garraro.data.repositories.SubscriptionsRepository
import se.talrolor.garraro.data.services.BillingClientService
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.services.RevenueCatService
import se.talrolor.garraro.data.workers.ScheduledFreeTrialNotificationWorker
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.GarraroAlert

/**
 * As a singleton it registers itself once as the billing purchases listener, so every billing
 * callback updates the same flows and the same ongoingPurchaseOffer as the purchase that
 * startPurchase began.
 */
@Singleton
class PurchaseManager @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val premiumSubscriptionRepository: PremiumSubscriptionRepository,
    private val billingClientService: BillingClientService,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val revenueCatService: RevenueCatService,
    private val sharedPrefManager: SharedPrefManager,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val defaultDispatcher: CoroutineDispatcher
): PurchasesUpdatedListener {
    /**
     * Offer of the purchase in progress. startPurchase sets it, clearOngoingPurchaseState nulls
     * it, handlePurchase reads it for trial reminders and for the Succeeded state, and
     * tryAgainPressed reuses it to restart. On the resume path it can be null, and then no trial
     * reminder is scheduled.
     */
    internal var ongoingPurchaseOffer: PlayStoreSubscriptionOffer? = null
    /**
     * Written from the billing callback and from background coroutines. Idle is the resting value,
     * and queryPurchasesOnResume checks for it. Succeeded and Failed stay in place until
     * clearOngoingPurchaseState runs.
     */
    internal val _ongoingPurchaseState = MutableStateFlow<OngoingPurchaseState>(OngoingPurchaseState.Idle)
    val ongoingPurchaseState: StateFlow<OngoingPurchaseState> = _ongoingPurchaseState.asStateFlow()
    /**
     * Loading is both the starting value and the reset value used by clearOngoingRestoreState.
     * There is no separate idle state for restores.
     */
    private val _ongoingRestoreState = MutableStateFlow<OngoingRestoreState>(OngoingRestoreState.Loading)
    val ongoingRestoreState: StateFlow<OngoingRestoreState> = _ongoingRestoreState.asStateFlow()
    /**
     * Used only to enqueue the free trial reminder work request.
     */
    private val workManager = WorkManager.getInstance(context)

    init {
        // Registering in init attaches the listener before any caller can reach startPurchase, so
        // no billing result can arrive without a handler.
        billingClientService.addOnPurchasesUpdatedListener(this)
    }

    /**
     * Called by the billing client when a billing flow ends. An OK code with a non-null list sends
     * every purchase to handlePurchase as an ongoing purchase. USER_CANCELED returns the state to
     * Idle, which lets resume queries run again. Every other case, including OK with a null list,
     * becomes Failed carrying the response code and the first product of the first purchase, or
     * null when there is none.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase, isOngoingPurchase = true)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            _ongoingPurchaseState.value = OngoingPurchaseState.Idle
            // Cancellation is logged as its own event, separate from the failure event below.
            EventService.logEvent(Event.premiumCanceled)
        } else {
            // Handle any other error codes.
            _ongoingPurchaseState.value = OngoingPurchaseState.Failed(
                ongoingPurchaseError = OngoingPurchaseError.BillingClientError(
                    billingClientErrorCode = billingResult.responseCode,
                    purchases?.firstOrNull()?.products?.firstOrNull()
                )
            )
            EventService.logEvent(Event.premiumTransactionFailed)
        }
    }

    /**
     * Returns at once unless the state is Idle. While a purchase is Started, Verifying, or still
     * showing Succeeded or Failed, only onPurchasesUpdated handles purchases. Once the state is
     * Idle, this re-scans the store's subscription purchases.
     */
    fun queryPurchasesOnResume() {
        if (_ongoingPurchaseState.value != OngoingPurchaseState.Idle) {
            return
        }

        CoroutineScope(defaultDispatcher).launch {
            // A null query result ends the coroutine without changing any state.
            val purchaseHistoryResult = billingClientService.querySubsPurchases() ?: return@launch

            if (purchaseHistoryResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Complete purchases saved in Google Play that aren't acknowledged yet
                if (purchaseHistoryResult.purchasesList.isNotEmpty()) {
                    for (purchase in purchaseHistoryResult.purchasesList) {
                        // With isOngoingPurchase false, handlePurchase still links the purchase
                        // and stores premium, but it never writes the purchase state flow.
                        // Purchases that are already acknowledged are skipped inside
                        // handlePurchase.
                        handlePurchase(purchase = purchase, isOngoingPurchase = false)
                    }
                }
            }
        }
    }

    /**
     * After this, tryAgainPressed does nothing because the offer is gone, and
     * queryPurchasesOnResume is allowed to run again.
     */
    fun clearOngoingPurchaseState() {
        _ongoingPurchaseState.value = OngoingPurchaseState.Idle
        ongoingPurchaseOffer = null
    }

    fun clearOngoingRestoreState() {
        _ongoingRestoreState.value = OngoingRestoreState.Loading
    }

    /**
     * The offer and the Started state are set synchronously, before the coroutine starts.
     * Observers therefore see Started at once, and queryPurchasesOnResume is blocked from this
     * moment on.
     */
    fun startPurchase(activity: Activity, playStoreSubscriptionOffer: PlayStoreSubscriptionOffer) {
        ongoingPurchaseOffer = playStoreSubscriptionOffer
        _ongoingPurchaseState.value = OngoingPurchaseState.Started
        CoroutineScope(defaultDispatcher).launch {
            // A suspend call. When it returns false, the state goes back to Idle and an alert is
            // shown instead of the billing flow.
            val userSignedIn = AuthManager.forceRefreshTokenEnsureSignedIn()
            if (!userSignedIn) {
                _ongoingPurchaseState.value = OngoingPurchaseState.Idle
                showSignedOutError(activity)
                return@launch
            }
            val premiumSubscription = premiumSubscriptionRepository.getPremiumSubscription()
            // The stored subscription decides the outcome. With no subscription or EXPIRED,
            // billing opens. ONGOING, GRACE, TRIAL and CANCELLED re-store the subscription and
            // fail with ALREADY_PREMIUM. PAUSED and HOLD fail with their own types and store
            // nothing. UNKNOWN depends on the active flag.
            when (premiumSubscription?.state) {
                null, SubscriptionState.EXPIRED -> {
                    launchBillingFlow(playStoreSubscriptionOffer, activity = activity)
                }
                SubscriptionState.ONGOING, SubscriptionState.GRACE, SubscriptionState.TRIAL, SubscriptionState.CANCELLED -> {
                    // The fetched subscription goes to setPremiumAfterPurchase, just as after a
                    // completed purchase, before the ALREADY_PREMIUM failure is emitted. This way
                    // the popup and the stored premium state agree.
                    premiumSubscriptionRepository.setPremiumAfterPurchase(premiumSubscription)
                    _ongoingPurchaseState.emit(
                        OngoingPurchaseState.Failed(
                            OngoingPurchaseError.InternalError(
                                internalError = InternalErrorType.ALREADY_PREMIUM,
                                provider = premiumSubscription.provider,
                            )
                        )
                    )
                }
                SubscriptionState.PAUSED -> {
                    _ongoingPurchaseState.emit(
                        OngoingPurchaseState.Failed(
                            OngoingPurchaseError.InternalError(
                                internalError = InternalErrorType.PAUSED,
                                provider = premiumSubscription.provider,
                            )
                        )
                    )
                }
                SubscriptionState.HOLD -> {
                    _ongoingPurchaseState.emit(
                        OngoingPurchaseState.Failed(
                            OngoingPurchaseError.InternalError(
                                internalError = InternalErrorType.HOLD,
                                provider = premiumSubscription.provider,
                            )
                        )
                    )
                }
                // UNKNOWN falls back on the active flag. Active behaves like ONGOING, and inactive
                // behaves like EXPIRED and opens billing.
                SubscriptionState.UNKNOWN -> {
                    if (premiumSubscription.active) {
                        premiumSubscriptionRepository.setPremiumAfterPurchase(premiumSubscription)
                        _ongoingPurchaseState.emit(
                            OngoingPurchaseState.Failed(
                                OngoingPurchaseError.InternalError(
                                    internalError = InternalErrorType.ALREADY_PREMIUM,
                                    provider = premiumSubscription.provider,
                                )
                            )
                        )
                    } else {
                        launchBillingFlow(playStoreSubscriptionOffer, activity = activity)
                    }
                }
            }
        }
    }

    /**
     * The alert cannot be cancelled by tapping outside it. Its primary button finishes the
     * activity that was passed in.
     */
    private fun showSignedOutError(activity: Activity) {
        GarraroAlert.Builder(activity)
            .setCancelOnOutsideClick(false)
            .setTitle(activity.getString(R.string.attention))
            .setDescription(activity.getString(R.string.signed_out_error_description))
            .setPrimaryButton(onClick = {
                activity.finish()
            })
            .build()
            .show()
    }

    /**
     * Emits Loading first, so any earlier Succeeded or Failed is replaced before the lookup. It
     * uses the same state mapping as startPurchase, except that the store lookup in
     * checkSubsPurchasesToRestore replaces the billing flow, and every result goes to the restore
     * flow.
     */
    fun startRestorePurchase() {
        CoroutineScope(defaultDispatcher).launch {
            _ongoingRestoreState.emit(OngoingRestoreState.Loading)
            val premiumSubscription = premiumSubscriptionRepository.getPremiumSubscription()

            when (premiumSubscription?.state) {
                null, SubscriptionState.EXPIRED -> {
                    checkSubsPurchasesToRestore()
                }
                // As in startPurchase, CANCELLED counts as already premium: the subscription is
                // stored and ALREADY_PREMIUM is reported.
                SubscriptionState.TRIAL, SubscriptionState.GRACE, SubscriptionState.ONGOING, SubscriptionState.CANCELLED -> {
                    premiumSubscriptionRepository.setPremiumAfterPurchase(premiumSubscription)
                    _ongoingRestoreState.emit(
                        OngoingRestoreState.Failed(
                            OngoingRestoreError.InternalError(
                                internalError = InternalErrorType.ALREADY_PREMIUM ,
                                provider = premiumSubscription.provider,
                            )
                        )
                    )
                }
                SubscriptionState.HOLD -> {
                    _ongoingRestoreState.emit(
                        OngoingRestoreState.Failed(
                            OngoingRestoreError.InternalError(
                                internalError = InternalErrorType.HOLD,
                                provider = premiumSubscription.provider,
                            )
                        )
                    )
                }
                SubscriptionState.PAUSED -> {
                    _ongoingRestoreState.emit(
                        OngoingRestoreState.Failed(
                            OngoingRestoreError.InternalError(
                                internalError = InternalErrorType.PAUSED,
                                provider = premiumSubscription.provider,
                            )
                        )
                    )
                }
                // An active UNKNOWN subscription is treated as already premium. An inactive one
                // goes on to search the store's purchases.
                SubscriptionState.UNKNOWN -> {
                    if (premiumSubscription.active) {
                        premiumSubscriptionRepository.setPremiumAfterPurchase(premiumSubscription)
                        _ongoingRestoreState.emit(
                            OngoingRestoreState.Failed(
                                OngoingRestoreError.InternalError(
                                    internalError = InternalErrorType.ALREADY_PREMIUM,
                                    provider = premiumSubscription.provider,
                                )
                            )
                        )
                    } else {
                        checkSubsPurchasesToRestore()
                    }
                }
            }
        }
    }

    /**
     * A null or empty query result means NoActiveSubscriptionError. Otherwise each purchase is
     * linked in turn, and successes take priority over errors. For example, with purchases at
     * times 300 (link fails) and 100 (link succeeds), the sort gives 300 then 100, so
     * subscriptions holds 100's result and errors holds 300's. The outcome is Succeeded for 100's
     * product.
     */
    private suspend fun checkSubsPurchasesToRestore() {
        val purchaseHistoryResult = billingClientService.querySubsPurchases()
        val purchasesList = purchaseHistoryResult?.purchasesList
        if (purchasesList.isNullOrEmpty()) {
            _ongoingRestoreState.emit(
                OngoingRestoreState.Failed(OngoingRestoreError.NoActiveSubscriptionError)
            )
            return
        }
        val subscriptions = mutableListOf<Pair<UserSubscription?, String>>()
        val errors = mutableListOf<OngoingRestoreError>()

        // Newest first, so first() on either list is the most recent purchase of that outcome.
        // Link calls run one after another, one per purchase.
        purchasesList.sortedByDescending { it.purchaseTime }.forEach { purchase ->
            val callResult = CloudFunctionsManager.createSubscriptionLink(purchase.purchaseToken)
            if (callResult.isSuccessful) {
                // The product id falls back to an empty string when the purchase lists no
                // products, so Succeeded always carries a non-null id.
                subscriptions.add(Pair(callResult.userSubscription, purchase.products.firstOrNull() ?: ""))
            } else {
                // The error code is read as an Int under "errorCode" in the exception details. If
                // it is missing or not an Int, createWithErrorCode returns UNKNOWN.
                val exceptionDetails = callResult.exception?.details as? Map<*, *>
                errors.add(OngoingRestoreError.CreateLinkOnCallError(OnCallErrorType.createWithErrorCode(exceptionDetails?.get("errorCode") as? Int), productId = purchase.products.firstOrNull()))
            }
        }

        if (subscriptions.isNotEmpty() || errors.isNotEmpty()) {
            when {
                subscriptions.isNotEmpty() -> {
                    // Handle the first subscription from the sorted list
                    val subscription = subscriptions.first()
                    // The linked subscription may be null, because the pair's first element is
                    // nullable, and it is passed on as is.
                    premiumSubscriptionRepository.setPremiumAfterPurchase(subscription.first)
                    _ongoingRestoreState.emit(
                        OngoingRestoreState.Succeeded(subscription.second)
                    )

                }
                errors.isNotEmpty() -> {
                    // Handle the first error from the sorted list
                    val error = errors.first()
                    _ongoingRestoreState.emit(
                        OngoingRestoreState.Failed(error)
                    )
                }
            }
        } else {
            // Nothing could be linked or reported, mark it as no active subscription
            _ongoingRestoreState.emit(
                OngoingRestoreState.Failed(OngoingRestoreError.NoActiveSubscriptionError)
            )
        }
    }

    /**
     * Looks up the product details in the repository's cached list by product id. If nothing
     * matches, the state fails with UNKNOWN_PRODUCT_NAME and a null provider, and no billing UI
     * opens. The launch result is ignored here; the outcome arrives later through
     * onPurchasesUpdated.
     */
    private fun launchBillingFlow(playStoreSubscriptionOffer: PlayStoreSubscriptionOffer, activity: Activity) {
        val subscriptionDetail = subscriptionsRepository.productDetailsList.value.find { it.productId == playStoreSubscriptionOffer.productId }
        if (subscriptionDetail == null) {
            _ongoingPurchaseState.value = OngoingPurchaseState.Failed(
                OngoingPurchaseError.InternalError(
                    internalError = InternalErrorType.UNKNOWN_PRODUCT_NAME,
                    provider = null,
                )
            )
            return
        }
        // A single product entry. Its offer token picks which offer of that product the billing
        // flow presents.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(subscriptionDetail)
                .setOfferToken(playStoreSubscriptionOffer.offerToken)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
        billingClientService.billingClient.launchBillingFlow(activity, billingFlowParams.build())
    }

    /**
     * Returns below API 26 because setInitialDelay with a java.time.Duration needs that level. The
     * request is enqueued without a unique name, so each call adds a separate request with a delay
     * of five days.
     */
    private fun scheduleFreeTrialNotification() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val freeTrialExpiresNotification = OneTimeWorkRequest.Builder(ScheduledFreeTrialNotificationWorker::class.java)
            .setInitialDelay(Duration.ofDays(5))
            .build()
        workManager.enqueue(freeTrialExpiresNotification)
    }

    /**
     * Only PURCHASED purchases that are not yet acknowledged go further. Pending purchases and
     * already acknowledged ones are ignored, so repeated resume queries do not link them again.
     * Sync and the trial reminder run synchronously. Linking runs in a coroutine that reports to
     * the state flow only for ongoing purchases.
     */
    private fun handlePurchase(purchase: Purchase, isOngoingPurchase: Boolean) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Check if purchase is already acknowledged
            if (purchase.isAcknowledged) {
                return
            } else {
                revenueCatService.syncPurchases()
                // A null offer or a missing trial counts as no trial. The reminder also needs the
                // remote config flag to be on.
                if (ongoingPurchaseOffer?.hasTrial == true && firebaseRemoteConfigManager.freeTrialExpireReminderNotification()) {
                    sharedPrefManager.setIsCurrentlyFreeTrial(true)
                    scheduleFreeTrialNotification()
                }

                CoroutineScope(defaultDispatcher).launch {
                    if (isOngoingPurchase) {
                        // Verifying is shown only for a purchase started in this session.
                        // Resume-path purchases leave the UI state alone.
                        _ongoingPurchaseState.value = OngoingPurchaseState.Verifying
                    }
                    val productId = purchase.products.firstOrNull()
                    val callResult = CloudFunctionsManager.createSubscriptionLink(purchase.purchaseToken)
                    if (callResult.isSuccessful) {
                        premiumSubscriptionRepository.setPremiumAfterPurchase(callResult.userSubscription)
                        if (isOngoingPurchase) {
                            // Succeeded carries the product id, or an empty string, together with
                            // the offer captured when the purchase started.
                            _ongoingPurchaseState.value = OngoingPurchaseState.Succeeded(productId ?: "", ongoingPurchaseOffer)
                        }
                    } else if (isOngoingPurchase) {
                        // On the resume path a failed link is dropped silently. Only ongoing
                        // purchases build this failure, with the product id and the store order
                        // id.
                        val exceptionDetails = callResult.exception?.details as? Map<*, *>
                        _ongoingPurchaseState.value = OngoingPurchaseState.Failed(
                            OngoingPurchaseError.CreateLinkOnCallError(
                                OnCallErrorType.createWithErrorCode(exceptionDetails?.get("errorCode") as? Int),
                                productId,
                                purchase.orderId
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows restore errors. Dismissing the alert resets the restore state to Loading through
     * setOnDismiss. ALREADY_PREMIUM shows no alert: it plays a success animation when the activity
     * implements ActivityCommunicator, and otherwise nothing is shown.
     */
    fun showRestorePopup(activity: Activity, error: OngoingRestoreError) {
        val builder = GarraroAlert.Builder(activity)
            .setIcon(R.drawable.error_triangle)
            .setOnDismiss { clearOngoingRestoreState() }

        when (error) {
            is OngoingRestoreError.InternalError -> {
                if (error.internalError == InternalErrorType.ALREADY_PREMIUM) {
                    val communicator = activity as? ActivityCommunicator
                    // Posted to the UI thread because this can be reached from a flow collector
                    // that may not run on the main thread.
                    activity.runOnUiThread {
                        communicator?.showSuccessAnimation(activity.getString(R.string.purchase_restored))
                    }
                    // No alert is built on this path, so the dismiss callback never fires. The
                    // state must therefore be reset here directly.
                    clearOngoingRestoreState()
                    return
                } else {
                    // PAUSED, HOLD and UNKNOWN_PRODUCT_NAME get their title, text and buttons from
                    // InternalErrorType.
                    error.setAlertBuilderOptions(builder)
                }
            }
            is OngoingRestoreError.CreateLinkOnCallError -> {
                builder
                    .setTitle(activity.getString(R.string.error_restoring_purchase))
                    .setDescription(
                        when (error.onCallError) {
                            // Only these two link errors have their own text. Every other on-call
                            // type uses the default restore description.
                            OnCallErrorType.MULTIPLE_SUBSCRIPTION_LINKS -> activity.getString(R.string.multiple_subscriptions_linked_error_description)
                            OnCallErrorType.SUBSCRIPTION_LINKED_TO_OTHER_USER -> activity.getString(R.string.subscription_linked_to_other_user_error_description)
                            else -> activity.getString(R.string.default_restore_error_description)
                        }

                    )
                    .setPrimaryButton(activity.getString(R.string.contact_us), onClick = {
                        contactUsPressed(activity = activity, error = error)
                    })
                    .setSecondaryButton()
            }
            // An object, so it is matched by equality rather than with is.
            OngoingRestoreError.NoActiveSubscriptionError -> {
                builder
                    .setTitle(activity.getString(R.string.error_restoring_purchase))
                    .setDescription(activity.getString(R.string.no_subscription_data_found_error_description))
                    .setPrimaryButton(activity.getString(R.string.contact_us), onClick = {
                        contactUsPressed(activity = activity, error = error)
                    })
                    .setSecondaryButton()
            }
        }
        builder.build().show()
    }

    /**
     * Shows purchase errors. The flag separates the Try again button from every other way of
     * closing the alert, so that only those other ways reset the purchase.
     */
    fun showErrorPopup(activity: Activity, error: OngoingPurchaseError) {
        var dismissedWithCancelOrOutsideClick = true

        val builder = GarraroAlert.Builder(activity)
            .setIcon(R.drawable.error_triangle)
            .setTitle(context.getString(R.string.purchase_error))
            .setOnDismiss {
                // Try again sets the flag to false before tryAgainPressed restarts the purchase.
                // Any dismissal that follows then leaves the new Started state and the offer
                // alone, instead of resetting them to Idle and null.
                if (dismissedWithCancelOrOutsideClick) {
                    clearOngoingPurchaseState()
                }
            }

        when (error) {
            is OngoingPurchaseError.InternalError -> {
                // Internal errors reuse the shared InternalErrorType alert text, the same as
                // restore errors.
                error.setAlertBuilderOptions(builder)
            }
            is OngoingPurchaseError.BillingClientError -> {
                builder
                    .setDescription(context.getString(R.string.purchase_buy_error_description))
                    .setPrimaryButton(context.getString(R.string.Try_again), onClick = {
                        dismissedWithCancelOrOutsideClick = false
                        tryAgainPressed(activity)
                    })
                    .setSecondaryButton(context.getString(R.string.contact_us), onClick = {
                        contactUsPressed(activity = activity, error =  error)
                    })
            }
            is OngoingPurchaseError.CreateLinkOnCallError -> {
                builder
                    .setDescription(context.getString(R.string.purchase_verify_error_description))
                    .setPrimaryButton(context.getString(R.string.contact_us), onClick = {
                        contactUsPressed(activity = activity, error = error)
                    })
                    .setSecondaryButton()
            }
        }
        builder.build().show()
    }

    /**
     * Only billing and link errors produce a mail, and an InternalError returns with no action.
     * The code sent is either the billing response code or the on-call errorCode. The order id is
     * attached only for link errors.
     */
    private fun contactUsPressed(activity: Activity, error: OngoingPurchaseError) {
        val (errorCode, errorType) = when (error) {
            is OngoingPurchaseError.BillingClientError -> Pair(
                error.billingClientErrorCode,
                "Billing Client"
            )
            is OngoingPurchaseError.CreateLinkOnCallError -> Pair(
                error.onCallError.errorCode,
                "On Call"
            )
            else -> return
        }

        sendErrorMail(title = "Premium Purchase Error", errorCode = errorCode, errorType = errorType, activity = activity, orderId = if (error is OngoingPurchaseError.CreateLinkOnCallError) error.orderId else null)
    }

    /**
     * Link errors send their on-call code. NoActiveSubscriptionError sends the fixed code 10 with
     * the type "Restore". Internal errors return without a mail.
     */
    private fun contactUsPressed(activity: Activity, error: OngoingRestoreError) {
        val (errorCode, errorType) = when (error) {
            is OngoingRestoreError.CreateLinkOnCallError -> Pair(
                error.onCallError.errorCode,
                "On Call"
            )
            is OngoingRestoreError.NoActiveSubscriptionError -> Pair(
                10,
                "Restore"
            )
            else -> return
        }

        sendErrorMail(title = "Restore Premium Purchase Error", errorCode = errorCode, errorType = errorType, activity = activity)
    }

    /**
     * Opens a mail composer through ACTION_SENDTO with a mailto address and the given subject. The
     * body starts with blank lines for the user's text, then holds a block with the error type and
     * code, the signed-in user's uid, an optional order line, and device, OS and hard-coded build
     * details.
     */
    private fun sendErrorMail(title: String, errorCode: Int, errorType: String, activity: Activity, orderId: String? = null) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:support@company.example")
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        // With no order id the line is left out entirely, so the block has no empty "Id:" entry.
        val orderIdIfExists = if (orderId != null) "Id: $orderId\n" else ""
        // If no user is signed in, string interpolation writes the text "null" in place of the
        // uid.
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n--\n$errorType Error: $errorCode\nUser Id: ${AuthManager.getCurrentUser()?.uid}\n${orderIdIfExists}--\nDevice: ${Build.BRAND} ${Build.MODEL} ${Build.ID} \nOS Version: ${Build.VERSION.SDK_INT} \nApp Version: 3.16.4 \nBuild Number: 31604395\n\n")
        activity.startActivity(intent)
    }

    /**
     * Restarts with the stored offer. It does nothing once clearOngoingPurchaseState has nulled
     * the offer.
     */
    internal fun tryAgainPressed(activity: Activity) {
        val playStoreSubscriptionOffer = ongoingPurchaseOffer
        if (playStoreSubscriptionOffer != null) {
            startPurchase(activity, playStoreSubscriptionOffer)
        }
    }

    /**
     * Reasons a purchase or restore is refused locally, before or instead of a billing call. Both
     * error hierarchies share this type.
     */
    enum class InternalErrorType {
        ALREADY_PREMIUM,
        PAUSED,
        HOLD,
        UNKNOWN_PRODUCT_NAME;

        /**
         * Fills the title, description and buttons for each type. For PAUSED and HOLD, a GOOGLE
         * provider gets a primary button that opens the Play subscriptions page plus a secondary
         * button. Any other provider, or null, gets its name placed in the description; for null,
         * the text of R.string.your is used instead.
         */
        fun setAlertBuilderOptionsWithProvider(builder: GarraroAlert.Builder, provider: SubscriptionProvider?) {
            when (this) {
                ALREADY_PREMIUM -> {
                    builder
                        .setTitle(builder.activity.getString(R.string.already_premium_error_title))
                        .setDescription(builder.activity.getString(R.string.already_premium_error_description))
                        .setPrimaryButton()
                }
                PAUSED -> {
                    builder
                        .setTitle(builder.activity.getString(R.string.paused_premium_error_title))
                        if (provider == SubscriptionProvider.GOOGLE) {
                            builder.setDescription(builder.activity.getString(R.string.paused_premium_error_google_description))
                                .setSecondaryButton()
                                .setPrimaryButton(builder.activity.getString(R.string.go_to_settings), onClick = {
                                    builder.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
                                })
                        } else {
                            builder.setDescription(builder.activity.getString(R.string.paused_premium_error_other_description, provider?.name ?: builder.activity.getString(R.string.your)))
                                .setPrimaryButton()
                        }
                }
                HOLD -> {
                    builder
                        .setTitle(builder.activity.getString(R.string.hold_premium_error_title))
                        if (provider == SubscriptionProvider.GOOGLE) {
                            builder.setDescription(builder.activity.getString(R.string.hold_premium_error_google_description))
                                .setSecondaryButton()
                                .setPrimaryButton(builder.activity.getString(R.string.go_to_settings), onClick = {
                                    builder.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
                                })
                        } else {
                            builder.setDescription(builder.activity.getString(R.string.hold_premium_error_other_description, provider?.name ?: builder.activity.getString(R.string.your)))
                                .setPrimaryButton()
                        }
                }
                UNKNOWN_PRODUCT_NAME -> {
                    builder
                        .setTitle(builder.activity.getString(R.string.purchase_error))
                        .setDescription(builder.activity.getString(R.string.something_went_wrong))
                        .setPrimaryButton()
                }
            }
        }
    }

    /**
     * Restore failures: a local refusal, no purchase to restore, or a failed link call.
     */
    sealed interface OngoingRestoreError {
        data class InternalError(
            val internalError: InternalErrorType,
            val provider: SubscriptionProvider?,
        ): OngoingRestoreError {
            fun setAlertBuilderOptions(builder: GarraroAlert.Builder) {
                internalError.setAlertBuilderOptionsWithProvider(builder, provider)
            }
        }
        object NoActiveSubscriptionError: OngoingRestoreError
        data class CreateLinkOnCallError(val onCallError: OnCallErrorType, val productId: String?): OngoingRestoreError
    }

    /**
     * Progress of a restore. Succeeded carries the product id of the newest linked purchase.
     */
    sealed interface OngoingRestoreState {
        object Loading: OngoingRestoreState
        data class Succeeded(val productId: String): OngoingRestoreState
        data class Failed(val ongoingRestoreError: OngoingRestoreError): OngoingRestoreState
    }

    /**
     * Progress of a purchase. Idle is the rest state, Started is set by startPurchase, Verifying
     * appears only during linking, and Succeeded and Failed last until clearOngoingPurchaseState
     * runs.
     */
    interface OngoingPurchaseState {
        object Started: OngoingPurchaseState
        object Verifying: OngoingPurchaseState
        object Idle: OngoingPurchaseState
        data class Succeeded(val productId: String, val playStoreSubscriptionOffer: PlayStoreSubscriptionOffer?): OngoingPurchaseState
        data class Failed(val ongoingPurchaseError: OngoingPurchaseError): OngoingPurchaseState
    }

    sealed interface OngoingPurchaseError {

        /**
         * A readable label for the error, used for event values. Billing codes not listed fall
         * back to Unknown Error. The on-call and internal branches cover every enum entry, so
         * adding a constant to either enum requires a label here before the code compiles.
         */
        val eventValue: String
            get() = when (this) {
                is BillingClientError -> when (billingClientErrorCode) {
                    -3 -> "Billing Client - Service Timeout"
                    -2 -> "Billing Client - Feature Not Supported"
                    -1 -> "Billing Client - Service Disconnected"
                    2 -> "Billing Client - Service Unavailable"
                    3 -> "Billing Client - Billing Unavailable"
                    4 -> "Billing Client - Item Unavailable"
                    5 -> "Billing Client - Developer Error"
                    6 -> "Billing Client - Error"
                    7 -> "Billing Client - Item Already Owned"
                    else -> "Billing Client - Unknown Error"
                }
                is CreateLinkOnCallError -> when (onCallError) {
                    OnCallErrorType.UNKNOWN -> "On Call - Unknown"
                    OnCallErrorType.ACKNOWLEDGE_PURCHASE -> "On Call - Acknowledge Purchase"
                    OnCallErrorType.VERIFY_SUBSCRIPTION -> "On Call - Verify Subscription"
                    OnCallErrorType.MULTIPLE_SUBSCRIPTION_LINKS -> "On Call - Multiple Subscription Links"
                    OnCallErrorType.SUBSCRIPTION_LINKED_TO_OTHER_USER -> "On Call - Subscription Linked To Other User"
                    OnCallErrorType.USER_ALREADY_ACTIVE_SUBSCRIPTION -> "On Call - User Already Active Subscription"
                }
                is InternalError -> when (internalError) {
                    InternalErrorType.ALREADY_PREMIUM -> "User Already Premium"
                    InternalErrorType.PAUSED -> "User Subscription Paused"
                    InternalErrorType.HOLD -> "User Subscription On Hold"
                    InternalErrorType.UNKNOWN_PRODUCT_NAME -> "Billing Client - Unknown Product Name"
                }
            }
        /**
         * True only for an InternalError whose type is ALREADY_PREMIUM.
         */
        val isAlreadyPremiumError: Boolean
            get() = this is InternalError && internalError == InternalErrorType.ALREADY_PREMIUM

        data class InternalError(
            val internalError: InternalErrorType,
            val provider: SubscriptionProvider?,
        ): OngoingPurchaseError {
            fun setAlertBuilderOptions(builder: GarraroAlert.Builder) {
                internalError.setAlertBuilderOptionsWithProvider(builder, provider)
            }
        }
        /**
         * Holds the raw billing response code. contactUsPressed sends it as the mail error code.
         */
        data class BillingClientError(val billingClientErrorCode: Int, val productId: String?): OngoingPurchaseError
        /**
         * orderId comes from the purchase and appears in the support mail when it is non-null.
         */
        data class CreateLinkOnCallError(val onCallError: OnCallErrorType, val productId: String?, val orderId: String?): OngoingPurchaseError
    }

    /**
     * Maps the Int found under "errorCode" in a failed link call's details to a type. Each
     * constant's errorCode is also what the support mail sends.
     */
    enum class OnCallErrorType(val errorCode: Int) {
        UNKNOWN(1),
        ACKNOWLEDGE_PURCHASE(2),
        VERIFY_SUBSCRIPTION(3),
        MULTIPLE_SUBSCRIPTION_LINKS(4),
        SUBSCRIPTION_LINKED_TO_OTHER_USER(5),
        USER_ALREADY_ACTIVE_SUBSCRIPTION(6);

        companion object {
            /**
             * A linear search through all constants. A null or unmatched code returns UNKNOWN. For
             * example, 4 gives MULTIPLE_SUBSCRIPTION_LINKS and 9 gives UNKNOWN.
             */
            fun createWithErrorCode(errorCode: Int?): OnCallErrorType {
                for (type in values()) {
                    if (errorCode != null && type.errorCode == errorCode) {
                        return type
                    }
                }
                return UNKNOWN
            }
        }
    }
}
