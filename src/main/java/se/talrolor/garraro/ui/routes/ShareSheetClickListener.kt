/*
 * Bottom-sheet listener that hands the chosen share target and its media to ShareManager, together
 * with the fragment's activity.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.ShareItem
import se.talrolor.garraro.data.managers.ShareManager
import se.talrolor.garraro.data.model.MediaModel
import se.talrolor.garraro.ui.shareroute.ShareBottomSheetClickListener
import se.talrolor.garraro.ui.shareroute.ShareToFriendsFragment

internal class ShareSheetClickListener(private val fragment: PlannedRouteDetailFragment) : ShareBottomSheetClickListener {
    override fun onItemSelected(item: ShareItem, mediaModel: MediaModel) {
        ShareManager.handleRouteShare(
            item,
            mediaModel,
            fragment.activity,
            {
                fragment.activityCommunicator.navigateFullscreen(
                    ShareToFriendsFragment.newInstance(
                        mediaModel
                    ),
                    R.animator.slide_up,
                    R.animator.slide_down
                )
            }
        )
    }
}
