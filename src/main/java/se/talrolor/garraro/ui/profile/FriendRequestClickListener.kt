package se.talrolor.garraro.ui.profile

import android.view.View
import se.talrolor.garraro.data.model.Friend
import se.talrolor.garraro.data.model.FriendStatus
import se.talrolor.garraro.data.model.FriendsModel
import se.talrolor.garraro.data.model.UserModel

/**
 * Click listener for the friend request button: builds a [Friend] for the viewed profile
 * with the given [friendStatus] and passes it to the fragment.
 */
internal class FriendRequestClickListener(private val fragment: ProfileFragment,
private val friendStatus:FriendStatus, private val friendModel:FriendsModel?):(View)->Unit{
    /**
     * Throws if userId is null or the viewed profile is not a loaded UserModel, so the button must
     * only be clickable once both are set.
     */
    override fun invoke(view: View) {
        val friend = Friend(
            userId = fragment.userId!!,
            username = (fragment.viewingProfileViewModel.viewedProfile.value as UserModel).fullName
        )
        // Status and model id are set after construction; friendModelId stays null when there is
        // no existing friend record.
        friend.friendStatus = friendStatus
        friend.friendModelId = friendModel?.id
        fragment.handleFriendButtonCLicked(friend)
    }

}
