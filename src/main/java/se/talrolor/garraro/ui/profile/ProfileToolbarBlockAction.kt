/*
 * Toggles the viewed user's blocked state and relabels toolbar menu item 1 to the opposite action.
 */
package se.talrolor.garraro.ui.profile

import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.UserModel

// Block or Unblock user
internal class ProfileToolbarBlockAction(private val isBlocked:Boolean, private val fragment: ProfileFragment):()->Unit{
    override fun invoke() {
        // isBlocked is captured when the action is built, not re-read on click.
        if (isBlocked) {
            fragment.currentUserViewModel.unblockUser(fragment.userId)
            fragment.binding.profileToolbar.defaultToolbar.menu.findItem(1).setTitle(fragment.getString(R.string.block_user))
        } else {
            (fragment.viewingProfileViewModel.viewedProfile.value as UserModel?)?.let { userModel ->
                userModel.userId = fragment.userId
                // Runs only once a viewed profile is loaded, after its userId is set from the
                // fragment.
                fragment.currentUserViewModel.blockUser(userModel)
                fragment.binding.profileToolbar.defaultToolbar.menu.findItem(1).setTitle(fragment.getString(R.string.unblock_user))
            }
        }
    }

}
