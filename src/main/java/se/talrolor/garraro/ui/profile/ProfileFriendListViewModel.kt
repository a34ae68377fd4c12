/*
 * Loads a user's friends from Firestore into a state flow and offers a view of that list with
 * blocked users left out. The flow holds null until the first fetch finishes; after that it holds
 * a list, which may be empty.
 */
package se.talrolor.garraro.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.model.UserFriendModel
import se.talrolor.garraro.data.repositories.BlockedContentRepository

class ProfileFriendListViewModel @Inject constructor(
    private val blockedContentRepository: BlockedContentRepository
) : ViewModel() {

    /**
     * Null means no fetch has finished yet, while an empty list means a fetch finished with no
     * friends, or with no result that could be parsed.
     */
    private val _friendsList: MutableStateFlow<List<UserFriendModel>?> = MutableStateFlow(null)
    val friendsList: StateFlow<List<UserFriendModel>?> = _friendsList.asStateFlow()

    /**
     * This is worked out again on every read and is never cached; the lambda calls
     * getBlockedAndBlockedByIds once for each friend, and a null flow value yields an empty list.
     */
    val filteredFriendsList: List<UserFriendModel> get() =
        friendsList.value.orEmpty().filter { it.userId !in blockedContentRepository.getBlockedAndBlockedByIds() }

    fun fetchFriendsList(userId: String) {
        viewModelScope.launch {
            val friendsDocuments = (FirestoreManager.getUserFriends(userId))?.documents
            // Documents whose data UserFriendModel.parse turns into null are dropped, and a null
            // query result becomes an empty list.
            val friendsList = friendsDocuments?.mapNotNull {
                UserFriendModel.parse(it.data)
            } ?: listOf()
            _friendsList.emit(friendsList)
        }
    }
}
