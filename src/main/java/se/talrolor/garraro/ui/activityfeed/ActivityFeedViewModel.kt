/*
 * Keeps the signed-in user's activity-feed entries in LiveData, filled from a Firestore listener,
 * and derives an unread-badge count from that list. Entries whose userId appears in the
 * repository's blocked ids are dropped on every snapshot. Call startActivityListener to begin
 * receiving entries and stopActivityListener to remove the registration. Detail updates replace
 * one entry locally, while removal, acknowledgement and seen-marking go to ActivityFeedManager
 * without editing the list here.
 */
package se.talrolor.garraro.ui.activityfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.ActivityFeedManager
import se.talrolor.garraro.data.model.ActivityDetailsModel
import se.talrolor.garraro.data.model.ActivityModel
import se.talrolor.garraro.data.repositories.BlockedContentRepository

class ActivityFeedViewModel @Inject constructor(private val blockedContentRepository: BlockedContentRepository) : ViewModel() {

    private val _activities = MutableLiveData<ArrayList<ActivityModel>>()
    val activities: LiveData<ArrayList<ActivityModel>> = _activities

    val badgeCount = MediatorLiveData<Int>()

    var listener: ListenerRegistration? = null

    init {
        _activities.value = arrayListOf()
        badgeCount.value = 0

        // Recomputed on every list change: only entries whose seen map holds false for the current
        // uid count, so seen maps {uid:false}, {uid:true} and {} give a badge of 1.
        badgeCount.addSource(activities) {
            val uid = AuthManager.currentUser?.uid
            badgeCount.value = it.filter { model -> model.seen[uid] == false }.count()
        }
    }

    fun startActivityListener() {
        listener = ActivityFeedManager.getActivityListener {
            // The blocked ids are fetched again for each entry of each snapshot; postValue lets
            // the callback publish from any thread.
            _activities.postValue(ArrayList(it.filter {
                !blockedContentRepository.getBlockedAndBlockedByIds().contains(it.userId)
            }))
        }
    }

    fun stopActivityListener() {
        listener?.remove()
    }

    fun updateActivityDetail(activityId: String, details: ActivityDetailsModel) {
        val model = _activities.value?.firstOrNull { model -> model.id == activityId }
        model?.let {
            // A new list and a deep-copied entry are posted, so the instance observers already
            // hold is never mutated.
            val list = ArrayList(_activities.value!!)
            // indexOf relies on equality with the entry found above; the 0 fallback is only
            // reached if the value became null meanwhile.
            val index = _activities.value?.indexOf(it) ?: 0
            val modelCopy = model.deepCopy()
            modelCopy.details = details

            list[index] = modelCopy
            _activities.postValue(list)
        }
    }

    // Remove activity by id
    fun removeActivity(activityId: String) {
        // Only the manager is told; the local list is left unchanged here.
        ActivityFeedManager.removeCurrentUserFromActivity(activityId)
    }

    // Remove activity at specified index
    fun removeActivityAt(index: Int) {
        // The index must be within the current list, since get throws otherwise; entries with a
        // null or empty id are skipped.
        _activities.value?.get(index)?.let {
            if(!it.id.isNullOrEmpty()) {
                removeActivity(it.id)
            }
        }
    }

    // Set activity acknowledged for id
    fun setActivityAcknowledged(activityId: String) {
        val model = _activities.value?.firstOrNull { model -> model.id == activityId }
        model?.let {
            if(model.id.isNotEmpty()) {
                ActivityFeedManager.setActivityAcknowledged(model.id)
            }
        }
    }

    // Mark all unseen activities as seen
    fun setSeenOnAllActivities() {
        val uid = AuthManager.currentUser?.uid ?: ""
        _activities.value?.forEach { activityModel ->
            if (activityModel.seen[uid] == false) {
                // Only entries explicitly marked false for this uid are sent; missing keys are
                // left alone.
                ActivityFeedManager.setActivitySeen(activityModel)
            }
        }
    }
}
