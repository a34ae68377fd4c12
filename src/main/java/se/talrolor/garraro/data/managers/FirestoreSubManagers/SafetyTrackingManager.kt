/*
 * Keeps a user's safety tracking state in Firestore across three places: a private per-user
 * document, a shared tracking document in the safety tracking collection, and the
 * currentlySafetyTracking map inside each friend document. beginSafetyTracking creates the
 * tracking document, stores its id in the private document, enables tracking and stamps the id
 * into the friend documents of subscribing friends. Later calls (pause, crash, update, end) first
 * read the private document to learn the current tracking id, then write to that tracking
 * document. Setters for private fields first make sure the private document exists. The object
 * holds no state of its own, and writes are not awaited or reported back.
 */
package se.talrolor.garraro.data.managers.FirestoreSubManagers

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.PrivateSafetyTrackingModel
import se.talrolor.garraro.data.model.SafetyTrackingField
import se.talrolor.garraro.data.model.SafetyTrackingModel
import timber.log.Timber

object SafetyTrackingManager {
    /**
     * Shared log tag for both the android Log calls and the Timber call.
     */
    private val TAG = "SafetyTrackingManager"

    /**
     * Creates the Private Safety Tracking Document if it doesn't exist
     */
    private fun createPrivateSafetyTrackingIfMissing(callback: () -> Unit) {
        // If the read fails or the reference is null, nothing is written and nothing
        // happens; callback runs only after a successful read of an existing document or a
        // successful create.
        FirestoreManager.privateSafetyTrackingDocumentRef?.get()?.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null && task.result!!.exists()) {
                // Document exists, no need to create
                callback()
            } else if (task.isSuccessful) {
                // Document doesn't exist, create it
                val model = PrivateSafetyTrackingModel()
                // Writes the whole document with defaults; only reached after a successful read
                // found no document.
                FirestoreManager.privateSafetyTrackingDocumentRef?.set(model.getSaveData())
                    ?.addOnCompleteListener { createTask ->
                        if (createTask.isSuccessful) {
                            callback()
                        }
                    }
            }
        }
    }

    /**
     * Enables / Disables safety tracking at the start of journey
     */
    fun toggleSafetyTrackingEnabled(enabled: Boolean) {
        // Only this one field is sent through update, so other fields of the private document stay
        // as they are.
        val updatedFields = mapOf(SafetyTrackingField.IS_SAFETY_TRACKING_ENABLED.field to enabled)
        // update fails on a missing document, so the existence check must finish before the write.
        createPrivateSafetyTrackingIfMissing {
            FirestoreManager.privateSafetyTrackingDocumentRef?.update(updatedFields)
        }
    }

    /**
     * Sets the ID of the current safety tracking journey
     */
    fun setCurrentSafetyTrackingId(trackingId: String? = null) {
        // With the default null, the field is written as null rather than deleted, which
        // endSafetyTracking uses to mean no journey is running.
        val updatedFields = mapOf(SafetyTrackingField.CURRENT_SAFETY_TRACKING_ID.field to trackingId)
        createPrivateSafetyTrackingIfMissing {
            FirestoreManager.privateSafetyTrackingDocumentRef?.update(updatedFields)
        }
    }

    /**
     * Sets whether a given user (by id) should be able to receive safety tracking
     */
    fun shouldSubscribeToSafetyTracking(userId: String, shouldSubscribe: Boolean) {
        // arrayUnion adds userId only if it is not already in the list, so repeated subscribes
        // leave one entry. arrayRemove takes out every copy, and removing an absent id changes
        // nothing.
        val updatedFields: Map<String, FieldValue> = when (shouldSubscribe) {
            true -> mapOf(SafetyTrackingField.WHO_CAN_VIEW_SAFETY_TRACKING.field to FieldValue.arrayUnion(userId))
            false -> mapOf(SafetyTrackingField.WHO_CAN_VIEW_SAFETY_TRACKING.field to FieldValue.arrayRemove(userId))
        }
        createPrivateSafetyTrackingIfMissing {
            FirestoreManager.privateSafetyTrackingDocumentRef?.update(updatedFields)
        }
    }

    /**
     * Clears this current subscriber list.
     */
    fun clearSafetyTrackingSubscribers() {
        // Replaces the whole list with an empty one, unlike the element-wise changes in
        // shouldSubscribeToSafetyTracking.
        val updatedFields = mapOf(SafetyTrackingField.WHO_CAN_VIEW_SAFETY_TRACKING.field to listOf<String>())
        createPrivateSafetyTrackingIfMissing {
            FirestoreManager.privateSafetyTrackingDocumentRef?.update(updatedFields)
        }
    }

    /**
     * Sets whether the user has crashed
     */
    fun toggleHasCrashed(hasCrashed: Boolean) {
        // Reads the private document first because the crash flag lives on the tracking document,
        // whose id is only stored there.
        FirestoreManager.privateSafetyTrackingDocumentRef?.get()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let { task ->
                    val privateSafetyTrackingModel = task.toObject(PrivateSafetyTrackingModel::class.java)
                    // If no journey is current (id null) or the document cannot be mapped, nothing
                    // is written.
                    privateSafetyTrackingModel?.currentSafetyTrackingId?.let { currentSafetyTrackingId ->
                        val updatedData = mapOf(SafetyTrackingField.HAS_CRASHED.field to hasCrashed)
                        FirestoreManager.getSafetyTrackingRef(currentSafetyTrackingId).update(updatedData)
                    }
                }
            } else {
                // Only failed reads are logged. A failed update on the tracking document goes
                // unreported.
                Log.d(TAG, "Failed to get private safety tracking: ${task.exception?.message}")
            }
        }
    }

    /**
     * Begins a tracking event, and sets the user's safety tracking flag enabled
     */
    fun beginSafetyTracking(safetyTrackingModel: SafetyTrackingModel, regionCode: String?, callback: (String) -> Unit) {
        // document() makes a new auto-ID reference on the client, so the id is known before
        // anything is written.
        val document = FirestoreManager.safetyTrackingCollection.document()
        document.set(safetyTrackingModel.saveData)
        // The callback gets the id right away, without waiting for the set to complete.
        callback(document.id)
        // The three calls below each start their own asynchronous work. Their order here does not
        // fix the order in which they complete.
        setCurrentSafetyTrackingId(document.id)
        toggleSafetyTrackingEnabled(true)
        setSafetyTrackingForFriends(document.id)

        // Passes the new id and the possibly null regionCode on to CloudFunctionsManager.
        CloudFunctionsManager.startSafetyTracking(document.id, regionCode)
    }

    /**
     * Updates the current Safety tracking module
     */
    fun updateSafetyTracking(safetyTrackingModel: SafetyTrackingModel) {
        // Same lookup as toggleHasCrashed, but sends the model's whole updateData map instead of a
        // single field.
        FirestoreManager.privateSafetyTrackingDocumentRef?.get()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let {
                    val privateSafetyTrackingModel = it.toObject(PrivateSafetyTrackingModel::class.java)
                    privateSafetyTrackingModel?.currentSafetyTrackingId?.let { currentSafetyTrackingId ->
                        val updateData = safetyTrackingModel.updateData
                        FirestoreManager.getSafetyTrackingRef(currentSafetyTrackingId).update(updateData)
                    }
                }
            } else {
                Log.d(TAG, "Failed to get private safety tracking: ${task.exception?.message}")
            }
        }
    }

    /**
     * Pauses the safety tracking
     */
    fun pauseSafetyTracking(paused: Boolean) {
        // Writes only IS_PAUSED. Resuming is the same call with paused set to false.
        FirestoreManager.privateSafetyTrackingDocumentRef?.get()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let {
                    val privateSafetyTrackingModel = it.toObject(PrivateSafetyTrackingModel::class.java)
                    privateSafetyTrackingModel?.currentSafetyTrackingId?.let { currentSafetyTrackingId ->
                        val updatedFields = mapOf(SafetyTrackingField.IS_PAUSED.field to paused)
                        FirestoreManager.getSafetyTrackingRef(currentSafetyTrackingId).update(updatedFields)
                    }
                }
            } else {
                Log.d(TAG, "Failed to get private safety tracking: ${task.exception?.message}")
            }

        }
    }

    /**
     * Ends a safety tracking event, and sets the user's safety tracking flag to null (i.e. not tracking)
     */
    fun endSafetyTracking(callback: ((String) -> Unit)? = null) {
        val document = FirestoreManager.safetyTrackingCollection.document()
        // The tracking document to close is found through the private document, not through any id
        // passed in.
        FirestoreManager.privateSafetyTrackingDocumentRef?.get()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val privateSafetyTrackingModel = task.result?.toObject(PrivateSafetyTrackingModel::class.java)
                if (privateSafetyTrackingModel != null) {
                    privateSafetyTrackingModel.currentSafetyTrackingId?.let { currentSafetyTrackingId ->
                        val updatedFields = mapOf(SafetyTrackingField.IS_PAUSED.field to true,
                            SafetyTrackingField.HAS_ENDED.field to true,
                            SafetyTrackingField.END_TIMESTAMP.field to Timestamp.now())
                        // All three fields go in one update call on one document, so they are
                        // applied together.
                        FirestoreManager.getSafetyTrackingRef(currentSafetyTrackingId).update(updatedFields)
                    }
                    // Reset current Safety Tracking ID
                    setCurrentSafetyTrackingId()
                    // With trackingId left null, each subscribing friend's entry is set to null.
                    // The callback fires once for each such friend, with that friend's user id.
                    setSafetyTrackingForFriends(callback = callback)
                }
            } else {
                Log.d(TAG, "Failed to get private safety tracking: ${task.exception?.message}")
            }
        }
    }

    /**
     * Set the safety tracking flag for all of your subscribers
     */
    private fun setSafetyTrackingForFriends(trackingId: String? = null, callback: ((String) -> Unit)? = null) {
        try {
            FirestoreManager.privateSafetyTrackingDocumentRef?.get()?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val privateSafetyTrackingModel = task.result?.toObject(PrivateSafetyTrackingModel::class.java)
                    privateSafetyTrackingModel?.let {
                        // The subscriber list is read at call time. Friends added to it later are
                        // not stamped for a journey already in progress.
                        val subscribers = it.whoCanViewSafetyTracking
                        FirestoreManager.friendsQuery.get().addOnCompleteListener { friendTask ->
                            if (friendTask.isSuccessful) {
                                val friends = friendTask.result?.toObjects(FriendsModel::class.java) ?: listOf()
                                val currentUser = AuthManager.currentUser?.uid ?: ""
                                // toObjects and documents come from the same snapshot, so index
                                // pairs each FriendsModel with its document id.
                                friends.forEachIndexed { index, friendsModel ->
                                    val friendDoc = friendTask.result!!.documents[index].id
                                    // Subscribers hold user ids, and the matching write goes to
                                    // the friend document id instead. Both come from the same
                                    // friend entry.
                                    if (subscribers.contains(friendsModel.getOtherUser(currentUser))) {
                                        setSafetyTrackingForFriend(friendDoc, trackingId)
                                        callback?.invoke(friendsModel.getOtherUser(currentUser))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Only exceptions thrown while the reads are started land here. The listener bodies
            // run later, outside this try.
            Timber.tag(TAG).d(ex)
        }
    }

    /**
     *  Sets the safety tracking module in this friend's database
     *  @param friendId FirebaseID of the friend (note, not userID)
     */
    private fun setSafetyTrackingForFriend(friendId: String, trackingId: String? = null) {
        // Does nothing when no user is signed in.
        AuthManager.currentUser?.uid?.let { UID ->
            val update = mapOf("currentlySafetyTracking" to mapOf(UID to trackingId))
            FirestoreManager.getFriendDocumentRef(friendId)
                .set(update, SetOptions.merge())
        }
    }

    /**
     * Gets Safety Tracking data, given an ID
     */
    fun getSafetyTrackingData(trackingId: String, liveData: MutableLiveData<SafetyTrackingModel>): ListenerRegistration {
        // The listener keeps posting until the returned registration is removed; each call adds
        // another listener.
        return FirestoreManager.getSafetyTrackingRef(trackingId).addSnapshotListener { documentSnapshot, firebaseFirestoreException ->
            try {
                // On a listener error the snapshot is null, and for a missing document toObject
                // gives null, so in both cases nothing is posted.
                val safetyTrackingModel = documentSnapshot?.toObject(SafetyTrackingModel::class.java)
                safetyTrackingModel?.let {
                    // postValue hands the value to the main thread. If several snapshots arrive
                    // before it runs, observers see only the last one.
                    liveData.postValue(it)
                }
            } catch (ex: Exception) {
                Log.d(TAG, "Failed fetching tracking data: ${ex.message}")
            }
        }
    }
}
