/*
 * Finishes a route save started by updateRoute. On success it deletes the images marked deleted,
 * hands the saved route and the full image list to the viewer's closeEdit, and reloads the user's
 * routes. Loading and errors go through the fragment's activity communicator.
 */
package se.talrolor.garraro.ui.routes

import com.google.firebase.storage.StorageReference
import se.talrolor.garraro.data.local.RouteImage
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.Route

class UpdateRouteCallback(private val routeImages: ArrayList<RouteImage>, private val fragment: RouteDetailFragment, private val routeToUpdate: Route):
    UpdateCallback {
    override fun onSuccess(routeId: String?) {
        routeImages.forEach { routeImage ->
            if (routeImage.isDeleted) {
                // Only a mediaRef that is a StorageReference is removed from storage, but every
                // marked image is removed from the route record.
                val item = routeImage.mediaRef
                if (item is StorageReference) {
                    StorageManager.removeImage(item)
                }
                RouteManager.deleteRouteImage(
                    fragment.route!!,
                    routeImage.uuid
                )
            }
        }

        fragment.parentRouteDetail?.closeEdit(routeToUpdate, routeImages)
        fragment.firestoreViewModel.getUserRoutes(AuthManager.currentUser?.uid)
    }

    override fun onLoading(isLoading: Boolean) {
        fragment.activityCommunicator.setLoading(isLoading)
    }

    override fun onError(e: Exception?) {
        fragment.activityCommunicator.showErrorPopup(e?.localizedMessage?: "")
    }
}
