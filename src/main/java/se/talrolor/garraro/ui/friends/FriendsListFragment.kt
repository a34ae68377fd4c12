/*
 * Overrides getQuery so the inherited UsersListFragment is driven by
 * FirestoreManager.friendsQuery.
 */
package se.talrolor.garraro.ui.friends

import com.google.firebase.firestore.Query

import se.talrolor.garraro.data.managers.FirestoreManager

class FriendsListFragment : UsersListFragment() {
    override fun getQuery(): Query = FirestoreManager.friendsQuery
}
