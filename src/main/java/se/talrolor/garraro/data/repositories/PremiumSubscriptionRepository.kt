/*
 * Tracks whether the user has an active premium subscription and exposes this as state flows. The
 * state comes from a Firestore snapshot listener, from an immediate local update after a purchase,
 * or from a one-off read that returns a subscription without touching the flows. Loading starts
 * true and becomes false after the listener's first snapshot or error.
 */
package se.talrolor.garraro.data.repositories

import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.talrolor.garraro.data.enums.SubscriptionState
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.UserSubscription

@Singleton
class PremiumSubscriptionRepository @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val sharedPrefManager: SharedPrefManager
) {
    private var premiumListener: ListenerRegistration? = null
    private val _isPremium = MutableStateFlow(false)
    val isPremium: StateFlow<Boolean> = _isPremium

    /**
     * Renamed on the JVM because the property's getter is already compiled as isPremium().
     */
    @JvmName("isPremiumFlow")
    fun isPremium(): StateFlow<Boolean> = isPremium

    private val _isPremiumLoading = MutableStateFlow(true)
    val isPremiumLoading: StateFlow<Boolean> = _isPremiumLoading

    private val _premiumUserSubscription = MutableStateFlow<UserSubscription?>(null)
    val premiumUserSubscription: StateFlow<UserSubscription?> = _premiumUserSubscription

    fun setPremiumAfterPurchase(userSubscription: UserSubscription?) {
        // Premium becomes true even without a subscription, and a null argument keeps the
        // previously stored subscription.
        _isPremium.value = true
        if (userSubscription != null) _premiumUserSubscription.value = userSubscription
    }

    fun startPremiumSubscriptionListener() {
        // Removing the old registration keeps repeated calls from stacking listeners.
        premiumListener?.remove()
        val query = FirestoreManager.userPremiumSubscriptionRef
        // When the reference is null, no listener is registered and loading stays true.
        premiumListener = query?.addSnapshotListener { snapshot, error ->
            if (error != null) {
                // On error, the premium flags keep their last values.
                _isPremiumLoading.value = false
                return@addSnapshotListener
            }
            val premiumSubscriptionResult =
                UserSubscription.createFromFirestoreData(snapshot?.data)
            // Missing or unparseable data yields no free trial and no premium.
            val isFreeTrial = premiumSubscriptionResult?.state == SubscriptionState.TRIAL
            sharedPrefManager.setIsCurrentlyFreeTrial(isFreeTrial)
            _isPremium.value = premiumSubscriptionResult?.active ?: false
            _premiumUserSubscription.value = premiumSubscriptionResult
            _isPremiumLoading.value = false
        }
    }

    suspend fun getPremiumSubscription(): UserSubscription? {
        // A missing snapshot yields null.
        val query = FirestoreManager.getUserPremiumSubscriptionSnap() ?: return null
        return UserSubscription.createFromFirestoreData(query.data)
    }
}
