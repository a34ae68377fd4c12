/*
 * Exposes the repository's friend list, the media being shared and the friends picked to receive
 * it. Changes to the shared media and the selection go through postValue, so they are applied
 * later on the main thread.
 */
package se.talrolor.garraro.ui.shareroute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import se.talrolor.garraro.data.model.FriendModel
import se.talrolor.garraro.data.model.MediaModel
import se.talrolor.garraro.data.repositories.FriendsRepository

class ShareToFriendsViewModel @Inject constructor(
    friendsRepository: FriendsRepository,
) : ViewModel() {
    val friends: LiveData<List<FriendModel>?> =
        friendsRepository.friendModels.asLiveData(viewModelScope.coroutineContext)

    private val _sharedMediaModel : MutableLiveData<MediaModel?> = MutableLiveData(null)
    val sharedMediaModel : LiveData<MediaModel?> = _sharedMediaModel

    private val _selectedFriends : MutableLiveData<List<FriendModel>> = MutableLiveData(emptyList())
    val selectedFriends : LiveData<List<FriendModel>> = _selectedFriends

    fun setSharedMedia(mediaModel: MediaModel) {
        _sharedMediaModel.postValue(mediaModel)
    }

    fun selectFriend(friendModel: FriendModel) {
        // Appends without checking for duplicates, so selecting the same friend twice lists them
        // twice.
        val list = _selectedFriends.value ?: emptyList()
        _selectedFriends.postValue(list + friendModel)
    }

    fun deselectFriend(friendModel: FriendModel) {
        val list = _selectedFriends.value ?: emptyList()
        // Removes every entry equal to the friend. Deselecting a friend who is not selected leaves
        // the list unchanged.
        _selectedFriends.postValue(list.filter { it != friendModel })
    }
}
