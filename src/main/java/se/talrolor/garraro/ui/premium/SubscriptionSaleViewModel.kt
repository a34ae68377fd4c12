/*
 * Backs a subscription sale screen by exposing the purchase manager's state and the subscriptions
 * repository's prioritized sale offer as LiveData. The offer flow is also mapped to its sale
 * metadata and to a background drawable from the images repository, so all three follow one
 * source. Purchase, error and clearing calls go straight to the purchase manager, and clearing the
 * view model releases the last seen sale image.
 */
package se.talrolor.garraro.ui.premium

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import se.talrolor.garraro.data.managers.PurchaseManager
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.model.SubscriptionSaleMetadata
import se.talrolor.garraro.data.repositories.ImagesRepository
import se.talrolor.garraro.data.repositories.SubscriptionsRepository

class SubscriptionSaleViewModel @Inject constructor(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val imagesRepository: ImagesRepository,
    private val purchaseManager: PurchaseManager,
) : ViewModel() {
    val ongoingPurchaseState: LiveData<PurchaseManager.OngoingPurchaseState> =
        purchaseManager.ongoingPurchaseState.asLiveData()

    val subscriptionsState: LiveData<SubscriptionsRepository.SubscriptionsRepositoryState> =
        subscriptionsRepository.state.asLiveData()

    val prioritizedSaleOffer: LiveData<PlayStoreSubscriptionOffer?> =
        subscriptionsRepository.prioritizedSaleOffer.asLiveData()

    val prioritizedSaleMetadata: LiveData<SubscriptionSaleMetadata?> =
        subscriptionsRepository.prioritizedSaleOffer
            .map { saleOffer -> saleOffer?.saleMetadata }
            .asLiveData()

    /**
     * A null offer, or an offer without sale metadata, yields a null background instead of an
     * image lookup.
     */
    val prioritizedSaleBackground: LiveData<Drawable?> =
        subscriptionsRepository.prioritizedSaleOffer.map { saleOffer ->
            saleOffer?.saleMetadata?.let { saleMetadata ->
                imagesRepository.getSubscriptionSaleImage(
                    saleTag = saleMetadata.code,
                    saleMetadata.localizedImages
                )
            }
        }.asLiveData()

    fun startPurchaseFlow(activity: Activity) {
        // Reads the cached LiveData value, so nothing starts until an offer has reached it, for
        // example while it has never been observed; a null offer is silently ignored.
        prioritizedSaleOffer.value?.let { saleOffer ->
            purchaseManager.startPurchase(activity, saleOffer)
        }
    }

    fun showErrorPopup(activity: Activity, error: PurchaseManager.OngoingPurchaseError) {
        purchaseManager.showErrorPopup(activity, error)
    }

    fun clearOngoingPurchaseState() {
        purchaseManager.clearOngoingPurchaseState()
    }

    override fun onCleared() {
        // Release the sale image of the last known sale metadata.
        val saleMetadata = prioritizedSaleMetadata.value
        if (saleMetadata != null) {
            imagesRepository.clearSubscriptionSaleImage(
                saleTag = saleMetadata.code,
                saleMetadata.localizedImages
            )
        }
        super.onCleared()
    }
}
