package se.talrolor.garraro.data.managers

import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository
import timber.log.Timber

/**
 * The signed-in user's Firebase ID token, which the app's REST APIs take as their bearer token.
 * authToken holds the latest token read, "" until one is read or while nobody is signed in; every
 * getter reads the token again, so authToken follows the user.
 */
@Singleton
class AuthTokenManager @Inject constructor(
    private val premiumSubscriptionRepository: PremiumSubscriptionRepository,
    private val dispatcher: CoroutineDispatcher
) {
    private val _authToken = MutableStateFlow("")
    val authToken: StateFlow<String> = _authToken

    init {
        CoroutineScope(dispatcher).launch { fetchToken() }
    }

    /**
     * Firebase hands back its cached token while it is valid and fetches a new one when it is not.
     * Null when nobody is signed in or the fetch fails.
     */
    private suspend fun fetchToken(): String? {
        val token = try {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.await()?.token
        } catch (e: Exception) {
            Timber.tag("AuthTokenManager").d(e)
            null
        }
        _authToken.value = token.orEmpty()
        return token
    }

    /**
     * The current token; its value is null when there is none.
     */
    suspend fun getAuthToken(): StateFlow<String?> = MutableStateFlow(fetchToken())

    /**
     * Reads the token on the manager's dispatcher and hands it to callback there; without a token
     * the callback gets "", which the APIs refuse.
     */
    fun getAuthTokenCallback(callback: (String) -> Unit) {
        CoroutineScope(dispatcher).launch { callback(fetchToken().orEmpty()) }
    }

    /**
     * The token for premium-only APIs: null unless the user is premium.
     */
    suspend fun getAuthTokenEnsurePremium(): String? =
        if (premiumSubscriptionRepository.isPremium.value) fetchToken() else null
}
