/*
 * Keeps in-memory lists of users, routes and posts the signed-in user blocked, plus users who
 * blocked them, and sends local block actions to Firestore. Construction starts four asynchronous
 * queries whose callbacks each clear and refill one list, so lists are empty until those finish,
 * and nothing is fetched if no user is signed in then. Block and unblock calls change the local
 * list first and write to Firestore only when a user id is available.
 */
package se.talrolor.garraro.data.repositories

import com.google.firebase.auth.FirebaseAuth

import javax.inject.Inject
import javax.inject.Singleton

import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.UserModel

@Singleton
class BlockedContentRepository @Inject constructor() {

    private val mutableBlockedUserIds: MutableList<String> = mutableListOf()
    private val mutableBlockedByUserIds: MutableList<String> = mutableListOf()
    private val mutableBlockedRouteIds: MutableList<String> = mutableListOf()
    private val mutableBlockedPostIds: MutableList<String> = mutableListOf()

    init {
        fetchBlockedUserIds()
        fetchBlockedByUserIds()
        fetchBlockedRoutes()
        fetchBlockedPosts()
    }

    private fun getCurrentUserId(): String?{
        return FirebaseAuth.getInstance().currentUser?.uid
    }

    fun blockUser(userModel: UserModel){
        userModel.userId?.let {
            mutableBlockedUserIds.add(it)
            // This return leaves blockUser when nobody is signed in, after the id was already
            // added locally; a null userId does nothing. Blocking twice stores the id twice.
            FirestoreManager.blockUser(getCurrentUserId() ?: return, userModel)
        }
    }

    fun unblockUser(userId: String){
        // remove drops only the first occurrence, so an id added twice stays in the list once.
        mutableBlockedUserIds.remove(userId)
        FirestoreManager.unblockUser(getCurrentUserId() ?: return, userId)
    }

    fun blockRoute(routeId: String){
        mutableBlockedRouteIds.add(routeId)
        FirestoreManager.blockRoute(getCurrentUserId() ?: return, routeId)
    }

    fun blockPost(postId: String){
        mutableBlockedPostIds.add(postId)
        FirestoreManager.blockPosts(getCurrentUserId() ?: return, postId)
    }

    private fun fetchBlockedUserIds(){
        getCurrentUserId()?.let { currentUserId ->
            FirestoreManager.getBlockedUsersQuery(currentUserId).get().continueWith { result ->
                mutableBlockedUserIds.clear()
                // Blocked users come from document ids; because the list was just cleared, it ends
                // equal to the query result, losing ids added locally while the query ran. If the
                // query failed, reading result throws inside the continuation and the list stays
                // empty.
                result.result.documents.mapNotNull {
                    it.id
                }.let {
                    mutableBlockedUserIds.addAll(it)
                }
            }
        }
    }

    private fun fetchBlockedByUserIds(){
        getCurrentUserId()?.let { currentUserId ->
            FirestoreManager.getBlockedByUsersQuery(currentUserId).get().continueWith { result ->
                mutableBlockedByUserIds.clear()
                result.result.documents.mapNotNull {
                    it.id
                }.let {
                    mutableBlockedByUserIds.addAll(it)
                }
            }
        }
    }

    private fun fetchBlockedRoutes(){
        getCurrentUserId()?.let { currentUserId ->
            FirestoreManager.getBlockedRoutesQuery(currentUserId).get().continueWith { result ->
                mutableBlockedRouteIds.clear()
                // Routes take their id from each document's "id" entry; documents without a string
                // there are skipped.
                result.result.documents.map { snapshot ->
                    snapshot.data?.get("id") as? String
                }.mapNotNull {
                    it
                }.let {
                    mutableBlockedRouteIds.addAll(it)
                }
            }
        }
    }

    private fun fetchBlockedPosts(){
        getCurrentUserId()?.let { currentUserId ->
            FirestoreManager.getBlockedPostsQuery(currentUserId).get().continueWith { result ->
                mutableBlockedPostIds.clear()
                result.result.documents.map { snapshot ->
                    snapshot.data?.get("id") as? String
                }.mapNotNull {
                    it
                }.let {
                    mutableBlockedPostIds.addAll(it)
                }
            }
        }
    }

    fun getBlockedAndBlockedByIds(): List<String>{
        // Returns a new concatenated list that keeps duplicates: [a, b] and [b] give [a, b, b].
        return mutableBlockedUserIds + mutableBlockedByUserIds
    }

    fun getBlockedUserIds(): List<String>{
        // Returns the backing list itself, so later blocks and fetches show through it.
        return mutableBlockedUserIds
    }

    fun getBlockedByUserIds(): List<String>{
        return mutableBlockedByUserIds
    }

    fun getBlockedRouteIds(): List<String>{
        return mutableBlockedRouteIds
    }

    fun getBlockedPostIds(): List<String>{
        return mutableBlockedPostIds
    }
}
