/*
 * Holds the state of one route detail screen as LiveData: the route being viewed or edited, its
 * details, comments, image list, and the like and favorite flags. Most setters use postValue, so
 * new values reach observers on a later main-thread pass. The two toggles set their flags
 * synchronously, so callers can read the new state at once. The Route object is mutable, and the
 * fragment's inputs edit it in place. Deleting an image only marks it, and the mark is filtered
 * out when a save builds the photo list.
 */
package se.talrolor.garraro.ui.routes

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.UUID
import se.talrolor.garraro.data.local.ImageOrRef
import se.talrolor.garraro.data.local.RouteImage
import se.talrolor.garraro.data.local.UploadableRouteImage
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RouteCommentModel
import se.talrolor.garraro.data.model.RouteDetails
import se.talrolor.garraro.data.utils.appendToMutableList
import se.talrolor.garraro.data.utils.removeFromMutableList

class RouteDetailViewModel : ViewModel() {

    /**
     * Starts as an empty Route, so callers that use value!! do not meet null.
     */
    private var _route = MutableLiveData<Route>().apply { value = Route() }
    fun getRoute(): LiveData<Route> = _route

    private var _routeDetails: MutableLiveData<RouteDetails> = MutableLiveData(
        RouteDetails()
    )
    var routeDetails: LiveData<RouteDetails> = _routeDetails

    private var _comments: MutableLiveData<ArrayList<RouteCommentModel>> = MutableLiveData(
        ArrayList<RouteCommentModel>()
    )
    fun getComments(): LiveData<ArrayList<RouteCommentModel>> = _comments

    private var _routeImagePaths: MutableLiveData<ArrayList<ImageOrRef>> = MutableLiveData(
        ArrayList<ImageOrRef>()
    )
    var routeImagePaths: LiveData<ArrayList<ImageOrRef>> = _routeImagePaths

    private var _routeImages: MutableLiveData<ArrayList<RouteImage>> = MutableLiveData(
        ArrayList<RouteImage>()
    )
    fun getRouteImages(): LiveData<ArrayList<RouteImage>> = _routeImages

    private val _isFavorite = MutableLiveData<Boolean>().apply { value = false }
    private val isFavorite: LiveData<Boolean> = _isFavorite

    private val _hasLike = MutableLiveData<Boolean>().apply { value = false }
    fun getHasLike(): LiveData<Boolean> = _hasLike

    private val _amountOfLikes = MutableLiveData<Int>().apply { value = 0 }
    fun getAmountOfLikes(): LiveData<Int> = _amountOfLikes

    private val _currentUserSavedRoutes = MutableLiveData<Int>().apply { value = 0 }
    val currentUserSavedRoutes: LiveData<Int> = _currentUserSavedRoutes

    /**
     * hasLike is true when likedBy holds the current uid. With nobody signed in, the check looks
     * for null.
     */
    fun setRoute(route: Route) {
        _route.postValue(route)
        _hasLike.postValue(route.likedBy.contains(AuthManager.currentUser?.uid))
        _amountOfLikes.postValue(route.likedBy.size)
        _comments.postValue(route.comments)
    }

    fun setRouteDetails(routeDetails: RouteDetails) {
        _routeDetails.postValue(routeDetails)
    }

    fun setComments(comments: ArrayList<RouteCommentModel>) {
        _comments.postValue(comments)
    }

    fun addComment(commentModel: RouteCommentModel) {
        _comments.appendToMutableList(commentModel, 0)
    }

    fun deleteComment(commentModel: RouteCommentModel) {
        _comments.removeFromMutableList(commentModel)
    }

    /**
     * The image is appended before the upload starts, so it shows at once. When RouteManager calls
     * back, the same object is moved to the end of the list with isUploaded set from the
     * callback's value.
     */
    fun addRouteImageAndUpload(routeId: String?, uri: Uri, byteArray: ByteArray) {
        if (routeId == null) return
        val routeImage = UploadableRouteImage(UUID.randomUUID().toString(), uri, byteArray)
        _routeImages.appendToMutableList(routeImage)
        RouteManager.uploadRouteImageWithCallback(routeId, routeImage) {
            val newRoutes = _routeImages.value ?: ArrayList()
            newRoutes.remove(routeImage)
            routeImage.isUploaded = it
            newRoutes.add(routeImage)

            _routeImages.postValue(newRoutes)
        }
    }

    /**
     * index counts only images not yet marked deleted. Example: for [A deleted, B, C], index 0
     * picks B, and the list becomes [A, C, B] with B marked deleted. An index out of range does
     * nothing.
     */
    fun deleteRouteImage(index: Int) {
        _routeImages.value?.let { existingList ->
            val activeImages = existingList.filter { !it.isDeleted }

            val routeImage = activeImages.getOrNull(index) ?: return

            val newRoutes = _routeImages.value ?: ArrayList()
            newRoutes.remove(routeImage)
            routeImage.isDeleted = true
            newRoutes.add(routeImage)

            _routeImages.postValue(newRoutes)
        }
    }

    fun setRouteImages(images: ArrayList<RouteImage>) {
        _routeImages.postValue(images)
    }

    fun isFavorite(): LiveData<Boolean> {
        return isFavorite
    }

    /**
     * A route without an id posts an empty list, which clears any images shown.
     */
    fun loadRouteImageRefs(route: Route) {
        val imageRefs = ArrayList<RouteImage>()
        route.id?.let { routeId ->
            route.photos.forEach { imageRef ->
                val ref = StorageManager.getRouteImageRef(route.userId, routeId, imageRef)
                imageRefs.add(RouteImage(imageRef, ref))
            }
        }
        _routeImages.postValue(imageRefs)
    }

    fun setFavorite(isFavorite: Boolean) {
        _isFavorite.postValue(isFavorite)
    }

    /**
     * Assigned directly, so it must run on the main thread.
     */
    fun toggleFavorite() {
        _isFavorite.value = !_isFavorite.value!!
    }

    /**
     * Example: 10 likes with hasLike true posts 9 and sets hasLike false. The count is posted, but
     * the flag is set at once.
     */
    fun toggleLike() {
        val likes = if (_hasLike.value == true) {
            _amountOfLikes.value!! - 1
        } else {
            _amountOfLikes.value!! + 1
        }
        _amountOfLikes.postValue(likes)
        _hasLike.value = !_hasLike.value!!
    }

    fun loadUserSavedRoute() {
        RouteManager.loadUserSavedRoutes(_currentUserSavedRoutes)
    }
}
