/*
 * Forwards a share sheet selection to ShareManager, passing callbacks that open the
 * share-to-friends screen with the chosen media and the share-route screen.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.enums.ShareItem
import se.talrolor.garraro.data.managers.ShareManager
import se.talrolor.garraro.data.model.MediaModel
import se.talrolor.garraro.ui.shareroute.ShareBottomSheetClickListener

class ShareBottomSheetListener(private val fragment: RouteDetailFragment) :
    ShareBottomSheetClickListener {
  override fun onItemSelected(item: ShareItem, mediaModel: MediaModel): Unit {
    ShareManager.handleRouteShare(item, mediaModel, fragment.activity, ShareToFriendsAction(fragment, mediaModel), ShareRouteAction(fragment))
  }
}
