/*
 * Holds the signed-in user's profile as a StateFlow, filled from that user's Firestore document or
 * from onboarding data. fetchCurrentUser loads and emits the stored profile, and createCurrentUser
 * builds a profile, merges it into the same document and emits it. The id for fetching comes from
 * FirebaseAuth directly, while creation goes through AuthManager.
 */
package se.talrolor.garraro.data.repositories

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.SetOptions
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.ui.onboarding.OnboardingUserData

@Singleton
class CurrentUserRepository @Inject constructor() {

    private val _currentUser = MutableStateFlow<UserModel?>(value = null)
    private val currentUser = _currentUser.asStateFlow()

    private fun getCurrentUserId(): String? {
        return FirebaseAuth.getInstance().currentUser?.uid
    }

    fun getCurrentUser(): StateFlow<UserModel?> {
        return currentUser
    }

    fun hasFinishedWalkthrough(): Boolean {
        // Returns false until a user has been emitted.
        return currentUser.value?.hasFinishedWalkthrough ?: false
    }

    suspend fun fetchCurrentUser() {
        // With nobody signed in this returns without emitting, so the previous value stays.
        val currentUserId = getCurrentUserId() ?: return

        var snapshot: DocumentSnapshot? = null
        try {
            snapshot = FirestoreManager.getUserRef(currentUserId).get().await()
        } catch (e: Exception) {
            // On failure the user is parsed from a null snapshot
        }

        // A failed read reaches this step with both arguments null, and whatever the parser
        // returns is still emitted.
        val user = UserModel.parseFromFirebase(
                userId = snapshot?.id,
                data = snapshot?.data
        )
        _currentUser.emit(user)
    }

    suspend fun createCurrentUser(
            userData: OnboardingUserData,
            memberSince: Timestamp,
            isPremium: Boolean,
            locale: Locale
    ): Boolean {
        val currentUser = AuthManager.currentUser ?: return false
        val userId = currentUser.uid ?: return false

        // The user value currently held in the flow is passed to the factory as well.
        val user = UserModel.createWithOnboardingUserData(
                userId,
                userData,
                memberSince,
                isPremium,
                locale,
                this.currentUser.value
        )

        val success = try {
            // Merge writes only the fields in the save data and leaves other fields in the
            // document untouched.
            FirestoreManager.getUserRef(userId)
                    .set(user.getOnboardingSaveData(), SetOptions.merge())
                    .await()
            true
        } catch (e: Exception) {
            false
        }

        // The user is emitted even when the save failed, so the returned flag is the only sign
        // that Firestore may differ.
        _currentUser.emit(user)
        return success
    }
}
