/*
 * Links a billing purchase to the user's subscription through a cloud function and sets premium
 * when that succeeds. For an ongoing purchase it also emits Verifying, then Succeeded or Failed,
 * on the manager's ongoing purchase state; otherwise nothing is emitted.
 */
package se.talrolor.garraro.data.managers

import com.android.billingclient.api.Purchase

import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager

private suspend fun handlePurchaseRoutine(
    isOngoingPurchase: Boolean,
    manager: PurchaseManager,
    purchase: Purchase
) {
    if (isOngoingPurchase) {
        manager._ongoingPurchaseState.emit(PurchaseManager.OngoingPurchaseState.Verifying)
    }

    val response = CloudFunctionsManager.createSubscriptionLink(purchase.purchaseToken)
    if (response.isSuccessful) {
        manager.premiumSubscriptionRepository.setPremiumAfterPurchase(response.userSubscription)
        if (isOngoingPurchase) {
            manager._ongoingPurchaseState.emit(
                PurchaseManager.OngoingPurchaseState.Succeeded(
                    purchase.products.firstOrNull() ?: "",
                    manager.ongoingPurchaseOffer
                )
            )
            // Reset only after Succeeded is emitted, because that event carries the offer.
            manager.ongoingPurchaseOffer = null
        }
    } else if (isOngoingPurchase) {
        manager._ongoingPurchaseState.emit(
            PurchaseManager.OngoingPurchaseState.Failed(
                PurchaseManager.OngoingPurchaseError.CreateLinkOnCallError(
                    PurchaseManager.OnCallErrorType.createWithErrorCode((response.exception?.details as? Map<*, *>)?.get(
                        "errorCode".toString()
                    ) as? Int),
                    purchase.products.firstOrNull(),
                    purchase.orderId
                )
            )
        )
    }
}
