/*
 * Keeps the signed-in user's emergency (ICE) contacts and friends as LiveData, filled by Firestore
 * snapshot listeners, along with the ids of users allowed to view safety tracking. Construction
 * starts the contacts and friends listeners. observeSafetyTrackingUsers must be called separately
 * to start the third listener, whose updates re-flag each friend's isSafetyTrackingSubscriber.
 * addIce, removeIce and updateIce edit the in-memory list and republish it. updateIce replaces the
 * entry equal to selectedItem, so setSelectedItem has to be called first. onCleared detaches all
 * three listeners.
 */
package se.talrolor.garraro.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration

import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.IceModel
import se.talrolor.garraro.data.model.PrivateSafetyTrackingModel
import se.talrolor.garraro.ui.onboarding.emergencyServices.notifyObserver

class SharedContactsViewModel : ViewModel() {

    /**
     * Entry that updateIce looks up and replaces; reset to null after a successful replace.
     */
    private var selectedItem: IceModel? = null

    fun getSelectedItem(): IceModel? {
        return selectedItem
    }

    fun setSelectedItem(item: IceModel?) {
        selectedItem = item
    }
    private val _text = MutableLiveData<String>().apply {
        value = "This is OnboardingFragment"
    }

    /**
     * hasReachedIceLimit compares the contact count against this, so three contacts already count
     * as reaching it.
     */
    val ICE_CONTACT_LIMIT = 3
    /**
     * Starts empty so friend flagging can read it with !! before the first safety tracking
     * snapshot arrives.
     */
    private val _safetyTrackingUsers = MutableLiveData<ArrayList<String>>().apply { value = arrayListOf() }
    val safetyTrackingUsers: LiveData<ArrayList<String>> = _safetyTrackingUsers



    var profileImageByteArray: MutableLiveData<ByteArray> = MutableLiveData()
    var isIceLimitReached: MutableLiveData<Boolean> = MutableLiveData()

    var profileImage: MutableLiveData<String> = MutableLiveData()
    var mcImageByteArray: MutableLiveData<ByteArray> = MutableLiveData()
    var mcImage: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts as an empty list so getIceCount can read its size before Firestore answers.
     */
    val iceContacts: MutableLiveData<ArrayList<IceModel>> = MutableLiveData(arrayListOf())
    var friendModels: MutableLiveData<ArrayList<FriendsModel>> = MutableLiveData()

    val text: LiveData<String> = _text
    private val _pickedContact: MutableLiveData<IceModel> = MutableLiveData()
    val pickedContact: MutableLiveData<IceModel> = _pickedContact

    private var contactsRegistration: ListenerRegistration? = null
    private var friendsRegistration: ListenerRegistration? = null
    private var safetyTrackingRegistration: ListenerRegistration? = null


    init {
        getContacts()
        observeFriendModels()
    }

    /**
     * Appends to the current list in place, notifies observers, then posts the same list instance
     * again. No limit check happens here, and the result is always true.
     */
    fun addIce(iceModel: IceModel): Boolean {
        iceContacts.value?.add(iceModel)
        iceContacts.notifyObserver()
        iceContacts.postValue(iceContacts.value)
        return true
    }


    /**
     * Matching uses IceModel equality; if nothing matches, the list is unchanged but is still
     * posted.
     */
    fun removeIce(iceModel: IceModel) {
        iceContacts.value?.remove(iceModel)
        iceContacts.postValue(iceContacts.value)
    }

    fun updateIce(iceModel: IceModel) {
        // Searches for selectedItem, not the argument, so the new model takes the selected entry's
        // slot. A null list or an index of -1 skips the update and keeps the selection.
        val index = iceContacts.value?.indexOf(selectedItem)
        if (index != null && index >= 0) {
            iceContacts.value?.set(index, iceModel)
            iceContacts.postValue(iceContacts.value)
            selectedItem = null
        }
    }

    fun getIceCount(): Int {
        return iceContacts.value!!.size
    }

    fun hasReachedIceLimit(): Boolean {
        return getIceCount() >= ICE_CONTACT_LIMIT
    }

    /**
     * With nobody signed in, returns the current list without attaching anything. Otherwise any
     * earlier listener is removed first, so repeated calls keep only one. Each snapshot replaces
     * the whole list, which discards local changes made by addIce or removeIce.
     */
    fun getContacts(): MutableLiveData<ArrayList<IceModel>> {
        val user = AuthManager.currentUser ?: return iceContacts
        contactsRegistration?.remove()
        contactsRegistration = FirestoreManager.getContactsCollection(user.uid)
            .addSnapshotListener { querySnapshot, error ->
                if (error != null) {
                    // On a listener error, the last published list stays as it is.
                    return@addSnapshotListener
                }

                val contacts = arrayListOf<IceModel>()

                // Convert each document into an IceModel object
                val documents: List<DocumentSnapshot> = querySnapshot?.documents!!
                for (document in documents) {
                    val contact = document.toObject(IceModel::class.java)
                    // The id comes from the document key rather than from the converted data.
                    contact?.id = document.id
                    contact?.let { contacts.add(it) }
                }
                iceContacts.value = contacts
            }
        return iceContacts
    }
    /**
     * Same pattern as getContacts, except each friend is also flagged against the current safety
     * tracking ids while the snapshot is read.
     */
    private fun observeFriendModels(): LiveData<ArrayList<FriendsModel>> {
        friendsRegistration = FirestoreManager.friendsQuery
            .addSnapshotListener { querySnapshot, error ->
                if (error != null) {
                    return@addSnapshotListener
                }

                val friends = arrayListOf<FriendsModel>()

                // Convert each document into a FriendsModel object
                val documents: List<DocumentSnapshot> = querySnapshot?.documents!!
                for (document in documents) {
                    val friendModel = document.toObject(FriendsModel::class.java)
                    friendModel?.id = document.id
                    friendModel?.let {
                        friends.add(it)
                        // Uses whatever tracking ids are known at this moment; a later tracking
                        // snapshot re-flags friends through updateFriends.
                        isSafetyTrackingSubscriber(it, _safetyTrackingUsers.value!!)
                    }
                }
                friendModels.value = friends
            }
        return friendModels
    }

    fun deleteContact(item: IceModel?) {
        // The local list is not touched here; it changes only when the contacts listener delivers
        // a new snapshot.
        item?.let { FirestoreManager.deleteIce(it) }

    }

    fun observeSafetyTrackingUsers() {
        safetyTrackingRegistration?.remove()
        // A null document ref attaches nothing and leaves the registration null. Any exception
        // during conversion or flagging is swallowed, keeping the previous values.
        safetyTrackingRegistration = FirestoreManager.privateSafetyTrackingDocumentRef?.addSnapshotListener { documentSnapshot, error ->
            try {
                val privateSafetyTrackingModel = documentSnapshot?.toObject(PrivateSafetyTrackingModel::class.java)
                // A missing document or field gives an empty list, which clears the flag on every
                // friend.
                val whoCanViewSafetyTracking = privateSafetyTrackingModel?.whoCanViewSafetyTracking ?: arrayListOf()

                _safetyTrackingUsers.postValue(whoCanViewSafetyTracking)
                updateFriends(whoCanViewSafetyTracking)

            } catch (_: Exception){

            }
        }
    }

    /**
     * Flags change on the existing friend objects, so the list is reposted to let observers see
     * them.
     */
    private fun updateFriends(trackingUsers: ArrayList<String>) {
        val friends = friendModels.value ?: arrayListOf()
        friends.forEach { friendModel ->
            isSafetyTrackingSubscriber(friendModel, trackingUsers)
        }
        friendModels.postValue(friends)
    }

    /**
     * A friend is a subscriber when the other user in the friendship, relative to the current uid,
     * appears in trackingUsers.
     */
    private fun isSafetyTrackingSubscriber(friendModel: FriendsModel, trackingUsers: ArrayList<String>) {
        val user = AuthManager.currentUser!!
        friendModel.isSafetyTrackingSubscriber = trackingUsers.contains(friendModel.getOtherUser(user.uid))
    }

    /**
     * Detaches the listeners so they stop writing into a cleared ViewModel.
     */
    override fun onCleared() {
        contactsRegistration?.remove()
        friendsRegistration?.remove()
        safetyTrackingRegistration?.remove()
        super.onCleared()
    }

}
