package se.talrolor.garraro.ui.premium

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import se.talrolor.garraro.data.enums.SubscriptionProvider
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.PurchaseManager
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.repositories.SubscriptionsRepository

/**
 * Exposes purchase state, the sale offer, the chosen toggle offer and remote-config experiment
 * values to the premium screens. Purchases and error popups go through purchaseManager.
 */
class PremiumViewModel @Inject constructor(
    private val purchaseManager: PurchaseManager,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val remoteConfigManager: FirebaseRemoteConfigManager
) : ViewModel() {
    /**
     * The state of any purchase currently processing.
     */
    val ongoingPurchaseState: LiveData<PurchaseManager.OngoingPurchaseState> =
        purchaseManager.ongoingPurchaseState.asLiveData()

    /**
     * The state of the subscriptions repository.
     */
    val subscriptionsState: LiveData<SubscriptionsRepository.SubscriptionsRepositoryState> =
        subscriptionsRepository.state.asLiveData()

    /**
     * asLiveData collects the flow only while this LiveData has an active observer. Its value
     * stays null until then.
     */
    val prioritizedSaleOffer: LiveData<PlayStoreSubscriptionOffer?> =
        subscriptionsRepository.prioritizedSaleOffer.asLiveData()

    /**
     * Null means no offer is chosen. startToggledPurchase then shows an error popup instead of
     * purchasing.
     */
    private val _selectedToggleOffer = MutableLiveData<PlayStoreSubscriptionOffer?>(null)

    /**
     * The current choice of product in the interval modal.
     */
    val selectedToggleOffer = _selectedToggleOffer as LiveData<PlayStoreSubscriptionOffer?>


    /**
     * The experiment design for the bottom view, taken from remote config.
     */
    val bottomViewDesign: PremiumBottomViewDesign
        get() = remoteConfigManager.premiumBottomDesign()

    /**
     * The default URL for the premium info view, taken from remote config.
     */
    val infoViewDefaultURL: String
        get() = remoteConfigManager.premiumInfoDefaultURL()

    /**
     * The free trial URL for the premium info view, taken from remote config.
     */
    val infoViewFreeTrialURL: String
        get() = remoteConfigManager.premiumInfoFreeTrialURL()

    /**
     * The experiment design for the premium modal, taken from remote config.
     */
    val modalDesign: PremiumModalDesign
        get() = remoteConfigManager.premiumModalDesign()


    /**
     * The current group name for the premium launch view design experiment.
     */
    val premiumDesignTestGroupName: String
        get() = remoteConfigManager.premiumTestGroupName()

    /**
     * The current name for the premium launch view design experiment.
     */
    val premiumDesignTestExperimentName: String
        get() = remoteConfigManager.premiumInfoDesignExperimentName()

    /**
     * The current group name for the premium launch product placement experiment.
     */
    val premiumProductExperimentGroupName: String
        get() = remoteConfigManager.premiumProductExperimentGroupName()

    /**
     * The current name for the premium launch product placement experiment.
     */
    val premiumProductExperimentName: String
        get() = remoteConfigManager.premiumProductExperimentName()

    /**
     * Purchases the offer last set through selectToggledOffer. Because that uses postValue, a call
     * made right after it on the main thread can still read the previous offer.
     */
    fun startToggledPurchase(activity: Activity) {
        val toggledOffer = selectedToggleOffer.value
        if (toggledOffer != null) {
            purchaseManager.startPurchase(activity, toggledOffer)
        } else {
            // With no toggled offer there is nothing to purchase. The user instead sees an
            // internal UNKNOWN_PRODUCT_NAME error for the Google provider.
            showErrorPopup(
                activity,
                error = PurchaseManager.OngoingPurchaseError.InternalError(
                    internalError = PurchaseManager.InternalErrorType.UNKNOWN_PRODUCT_NAME,
                    provider = SubscriptionProvider.GOOGLE
                )
            )
        }
    }

    /**
     * postValue is safe to call from any thread, but the new value is applied later on the main
     * thread, not immediately.
     */
    fun selectToggledOffer(playStoreSubscriptionOffer: PlayStoreSubscriptionOffer?) {
        _selectedToggleOffer.postValue(playStoreSubscriptionOffer)
    }

    /**
     * Purchases the given offer directly, bypassing the toggle selection.
     */
    fun startPurchase(activity: Activity, playStoreSubscriptionOffer: PlayStoreSubscriptionOffer) {
        purchaseManager.startPurchase(activity, playStoreSubscriptionOffer)
    }

    /**
     * Show an error popup for the given [error].
     */
    fun showErrorPopup(activity: Activity, error: PurchaseManager.OngoingPurchaseError) {
        purchaseManager.showErrorPopup(activity, error)
    }

    /**
     * Clear the current purchase state.
     */
    fun clearOngoingPurchaseState() {
        purchaseManager.clearOngoingPurchaseState()
    }

    /**
     * Run the setup of the [subscriptionsRepository] again.
     */
    fun retrySubscriptionsRepositorySetup() {
        subscriptionsRepository.setup()
    }
}
