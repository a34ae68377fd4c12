/*
 * Reads and updates the signed-in user's activity documents in Firestore, using the uid from
 * AuthManager. There are two read paths: a live snapshot listener over the 25 newest activities,
 * and a one-shot paged fetch that returns the last document as a cursor for the next call. All
 * writes go through updateActivityFeed and change only this user's entries in the receivers list
 * and the acknowledged and seen maps. Removing the user from receivers therefore takes the
 * activity out of both read queries.
 */
package se.talrolor.garraro.data.managers.FirestoreSubManagers

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query

import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.ActivityModel
import se.talrolor.garraro.data.model.ActivityModelFields
import se.talrolor.garraro.data.model.ActivityType

import timber.log.Timber

/**
 * Manages the activities and related firebase functions
 *
 * */
object ActivityFeedManager {
    private val activityCollection = FirestoreManager.activityCollection

    /**
     * The listener's feed holds activities whose receivers array contains the uid, newest first by
     * created, capped at 25. Type and version are filtered on the client.
     */
    private fun getActivityFeedQuery(): Query {
        val userId = AuthManager.currentUser?.uid.toString()
        return activityCollection
            .whereArrayContains(ActivityModelFields.RECEIVERS.field, userId)
            .orderBy(ActivityModelFields.CREATED.field, Query.Direction.DESCENDING)
            .limit(25)
    }

    /**
     * Listens to the activity feed of the current user
     */
    fun getActivityListener(callback: (ArrayList<ActivityModel>) -> Unit): ListenerRegistration {
        // The error argument is ignored. If the snapshot is null or parsing throws, the callback
        // is not called for that event, so the caller keeps its previous list.
        return getActivityFeedQuery().addSnapshotListener { snapshot, _ ->
            try {
                /**Applies an listener to the query and sends the recived data to the
                 * callback */
                if (snapshot != null) {
                    val list: ArrayList<ActivityModel> = ArrayList()
                    for (doc in snapshot) {
                        val model = ActivityModel()
                        model.parse(doc.data as HashMap<String, Any>, doc.id)
                        // Drops unknown types and any version above 2, which matches the
                        // server-side version limit in getActivities.
                        if (model.type != ActivityType.UNKNOWN && model.version <= 2) {
                            list.add(model)
                        }
                    }
                    callback(list)
                }
            } catch (e: Exception) {
                // Snapshots that cannot be parsed are ignored
            }
        }
    }

    /**
     * To page, pass the document received through newLastDoc as lastDoc on the next call.
     * newLastDoc runs before activities and only when the page is non-empty. On failure, neither
     * callback runs.
     */
    fun getActivities(lastDoc: DocumentSnapshot? = null,
                      limit: Int = 100,
                      activities: (ArrayList<ActivityModel>) -> Unit,
                      newLastDoc: ((DocumentSnapshot) -> Unit)) {
        val userId = AuthManager.currentUser?.uid.toString()

        // Firestore needs the first orderBy to be on the range-filtered field, so results sort by
        // version, then created. With versions 2 and 1 mixed, every version 2 item comes before
        // any version 1 item, whatever their dates.
        var query = activityCollection
            .whereLessThanOrEqualTo("version", 2)
            .whereArrayContains(ActivityModelFields.RECEIVERS.field, userId)
            .orderBy("version", Query.Direction.DESCENDING)
            .orderBy(ActivityModelFields.CREATED.field, Query.Direction.DESCENDING)
            .limit(limit.toLong())

        // Get next set of recent activities
        if (lastDoc != null) {
            query = query.startAfter(lastDoc)
        }

        query.get().addOnCompleteListener {
            if (it.isSuccessful) {
               it.result.documents.lastOrNull()?.let { doc -> newLastDoc(doc) }
                activities(it.result?.map { doc ->
                    ActivityModel().apply {
                        parse(doc.data as HashMap<String, Any>, doc.id)
                    }
                } as ArrayList<ActivityModel>)
            } else {
                Timber.tag("fetch activities error").d(it.exception)
            }
        }
    }

    /**removes the current user from the activity and also removes all
     * sub hashMaps related to the user
     */
    fun removeCurrentUserFromActivity(activityId: String) {
        // Dotted field paths delete only this uid's keys in the acknowledged and seen maps, and
        // arrayRemove takes the uid out of receivers.
        AuthManager.currentUser?.uid?.run {
            updateActivityFeed(
                activityId,
                hashMapOf(
                    ActivityModelFields.RECEIVERS.field to FieldValue.arrayRemove(this),
                    ActivityModelFields.ACKNOWLEDGED.field + "." + this to FieldValue.delete(),
                    ActivityModelFields.SEEN.field + "." + this to FieldValue.delete()
                )
            )
        }
    }

    fun setActivityAcknowledged(activityId: String) {
        AuthManager.currentUser?.uid?.run {
            updateActivityFeed(activityId, hashMapOf(ActivityModelFields.ACKNOWLEDGED.field + "." + this to true))
        }
    }

    fun setActivitySeen(activity: ActivityModel) {
        AuthManager.currentUser?.uid?.run {
            updateActivityFeed(activity.id, hashMapOf(ActivityModelFields.SEEN.field + "." + this to true))
        }
    }

    private fun updateActivityFeed(id: String, data: HashMap<String, Any>) {
        FirestoreManager.activityCollection.document(id).update(data)
    }
}
