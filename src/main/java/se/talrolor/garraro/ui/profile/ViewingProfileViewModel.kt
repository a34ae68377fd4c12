/*
 * Loads another user's profile from Firestore and exposes it as LiveData for the UI to observe.
 * The user document is fetched first, and only if that succeeds are the user's vehicles, parts,
 * driving statistics and friends requested, all in parallel. Each load captures a request id, and
 * every callback compares it with the current one so that replies from an older load are dropped.
 * clearViewingProfile resets the shown data and also makes any pending load stale.
 */
package se.talrolor.garraro.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.DrivingStatistics
import se.talrolor.garraro.data.model.MCModel
import se.talrolor.garraro.data.model.PartModel
import se.talrolor.garraro.data.model.UserFriendModel
import se.talrolor.garraro.data.model.UserModel
import se.talrolor.garraro.data.model.UserStatistics
import se.talrolor.garraro.data.model.getUserStatisticsFromDrivingStatistics

class ViewingProfileViewModel : ViewModel() {

    private val _viewedProfile = MutableLiveData<UserModel>().apply { value = UserModel() }
    val viewedProfile: LiveData<UserModel> = _viewedProfile

    private val _viewedProfileVehicles = MutableLiveData<ArrayList<MCModel>>()
    val viewedProfileVehicles: LiveData<ArrayList<MCModel>> = _viewedProfileVehicles

    private val _viewedProfileParts = MutableLiveData<ArrayList<PartModel>>().apply { value = arrayListOf() }
    val viewedProfileParts: LiveData<ArrayList<PartModel>> = _viewedProfileParts

    private val _viewedProfileStatistics = MutableLiveData<UserStatistics>().apply { value = UserStatistics() }
    val viewedProfileStatistics: LiveData<UserStatistics> = _viewedProfileStatistics

    private val _viewedProfileFriends = MutableLiveData<List<UserFriendModel>>().apply { value = listOf() }
    val viewedProfileFriends: LiveData<List<UserFriendModel>> = _viewedProfileFriends

    /**
     * Incremented by each load or clear; a callback acts only if its captured id still equals this
     * value.
     */
    @Volatile
    private var profileRequestId = 0

    fun clearViewingProfile() {
        profileRequestId++
        _viewedProfile.postValue(UserModel())
        // Vehicles go back to null, their initial state, while parts and statistics go back to
        // empty defaults.
        _viewedProfileVehicles.postValue(null)
        _viewedProfileParts.postValue(arrayListOf())
        _viewedProfileStatistics.postValue(UserStatistics())
    }

    fun getProfile(userId: String) {
        // Example: getProfile("a") captures 1, then getProfile("b") captures 2, so late replies
        // for "a" see 1 != 2 and return without posting.
        val requestId = ++profileRequestId
        _viewedProfile.postValue(UserModel())

        FirestoreManager.getUserRef(userId).get().addOnCompleteListener { task ->
            if (requestId != profileRequestId) return@addOnCompleteListener
            if (task.isSuccessful) {
                val document = task.result?.id
                val snapshot = task.result?.data
                _viewedProfile.postValue(UserModel.parseFromFirebase(userId = document, snapshot))
            } else {
                // If the user document fails, no sub-collection is requested, so vehicles, parts,
                // statistics and friends keep whatever they held before.
                return@addOnCompleteListener
            }

            FirestoreManager.getUserVehiclesCollection(userId).get()
                .addOnCompleteListener { task ->
                    if (requestId != profileRequestId) return@addOnCompleteListener
                    if (task.isSuccessful) {
                        // Documents without data are skipped rather than producing an empty
                        // MCModel.
                        val mcModels = task.result.documents.mapNotNull {
                            it?.data?.let { data -> MCModel().apply { parse(data) } }
                        }

                        // Each vehicle gets the id of the document at the same position in the
                        // query result.
                        mcModels.forEachIndexed { index, vehicle ->
                            task.result?.documents?.getOrNull(index)?.let { vehicle.vehicleId = it.id }
                        }

                        _viewedProfileVehicles.postValue(ArrayList(mcModels))
                    }
                }

            FirestoreManager.getUserPartsCollection(userId).get()
                .addOnCompleteListener { task ->
                    if (requestId != profileRequestId) return@addOnCompleteListener
                    if (task.isSuccessful) {
                        // toObjects maps each document to a PartModel, and the loop below copies
                        // each document's id onto the part at the same position.
                        val parts = task.result?.toObjects(PartModel::class.java) as ArrayList<PartModel>
                        parts.forEachIndexed { index, part ->
                            task.result?.documents?.getOrNull(index)?.let { part.partId = it.id }
                        }
                        _viewedProfileParts.postValue(parts)
                    }
                }

            FirestoreManager.getUserStatisticsCollection(userId).get()
                .addOnCompleteListener { task ->
                    if (requestId != profileRequestId) return@addOnCompleteListener
                    if (task.isSuccessful) {
                        // The conversion and cast may throw; on failure the previously posted
                        // statistics stay in place.
                        try {
                            val userStats =
                                getUserStatisticsFromDrivingStatistics(task.result?.toObjects(DrivingStatistics::class.java) as ArrayList<DrivingStatistics>)
                            _viewedProfileStatistics.postValue(userStats)
                        } catch (e: Exception) {
                            // Statistics that cannot be read are ignored
                        }
                    }
                }

            // The friends call suspends inside viewModelScope, so it is cancelled if the ViewModel
            // is cleared, and a null result becomes an empty list.
            viewModelScope.launch {
                val friends = FirestoreManager.getUserFriends(userId)?.documents?.mapNotNull {
                    UserFriendModel.parse(it.data)
                } ?: listOf()
                // The request id is checked after the suspending call returns, because a newer
                // load may have started while it was waiting.
                if (requestId == profileRequestId) _viewedProfileFriends.postValue(friends)
            }
        }
    }
}
