/*
 * Keeps a Firestore snapshot listener on one public user document and publishes each parsed
 * snapshot through a StateFlow, with a separate one-shot suspend read for any user. Calling
 * startCurrentPublicUserListener moves the listener to the given user id, and a repeat call with
 * the same id does nothing while a listener is attached.
 */
package se.talrolor.garraro.data.repositories

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.PublicUser

@Singleton
@Suppress("unused")
class PublicUserRepository @Inject constructor() {
    private var publicUserListener: ListenerRegistration?
    private var currentUserId = FirebaseAuth.getInstance().currentUser?.uid

    private val _currentPublicUser = MutableStateFlow<PublicUser?>(null)
    val currentPublicUser = _currentPublicUser.asStateFlow()

    init {
        publicUserListener = null
    }

    fun startCurrentPublicUserListener(userId: String) {
        // On a new instance the listener is null, so the first call attaches even when the id
        // matches the signed-in user.
        if (currentUserId == userId && publicUserListener != null) {
            return
        }
        currentUserId = userId
        // The old registration is removed first so only one document feeds the flow.
        publicUserListener?.remove()
        publicUserListener = null
        publicUserListener = FirestoreManager.getPublicUserRef(userId).addSnapshotListener { value, err ->
            if (err != null) return@addSnapshotListener

            // Errors are dropped and the last emitted user stays; a missing document passes null
            // data to the parser.
            _currentPublicUser.tryEmit(PublicUser.parseFromFirebase(value?.data))
        }
    }

    suspend fun getPublicUser(userId: String): PublicUser? {
        return FirestoreManager.getPublicUserRef(userId).get().await().data.let { PublicUser.parseFromFirebase(it) }
    }
}
