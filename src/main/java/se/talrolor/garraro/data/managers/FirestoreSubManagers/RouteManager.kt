/*
 * Runs Firestore and Storage operations for routes, planned routes, their images, likes, favorites
 * and comments through one object that holds no state of its own. Most write methods that take an
 * UpdateCallback follow one pattern: call onLoading(true), issue a Firestore write, then in the
 * completion listener call onLoading(false) and either onSuccess or onError. Image work is split:
 * bytes go to StorageManager, and only after a successful upload is the image's uuid added to the
 * route document's photos array. Several methods read the signed-in user with a non-null
 * assertion, so a user must be logged in before they are called. Analytics events are logged
 * through EventService alongside the writes.
 */
package se.talrolor.garraro.data.managers.FirestoreSubManagers

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration

import java.util.ArrayList

import se.talrolor.garraro.data.local.UploadImageModel
import se.talrolor.garraro.data.local.UploadableRouteImage
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.ImageSize
import se.talrolor.garraro.data.managers.ImageUploadCallback
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.managers.UpdateCallback
import se.talrolor.garraro.data.model.Event
import se.talrolor.garraro.data.model.EventParameterKey
import se.talrolor.garraro.data.model.EventParameters
import se.talrolor.garraro.data.model.getMemberSinceValue
import se.talrolor.garraro.data.model.getRouteDistanceValue
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.MetaData
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RouteCommentModel
import se.talrolor.garraro.data.model.RouteDetails
import se.talrolor.garraro.data.model.RouteField
import se.talrolor.garraro.data.services.EventService
import se.talrolor.garraro.data.utils.getOnCompleteListener

import timber.log.Timber

object RouteManager {
    /**
     * Creates a route document with a generated id, then writes each route detail entry as its own
     * document, named by the entry's key, in that route's detail subcollection. When memberSince
     * is given, a firstRouteSaved event is logged before any write starts.
     */
    fun saveRoute(route: Route, routeDetails: RouteDetails, callback: UpdateCallback, memberSince: Timestamp? = null) {
        // document() creates the id on the device, so ref.id can be passed to onSuccess and used
        // for the detail documents without another read.
        val ref = FirestoreManager.routeCollection.document()

        memberSince?.let { memberSince ->

            val eventParameters = EventParameters(hashMapOf(
                EventParameterKey.beenMemberFor to getMemberSinceValue(memberSince),
                EventParameterKey.totalDistance to getRouteDistanceValue(route.distance),
                EventParameterKey.isPublic to if (route.privateRoute) 0 else 1
            ))
            EventService.logEvent(Event.firstRouteSaved, eventParameters)
        }

        callback.onLoading(true)
        // onSuccess is called before onLoading(false), and on failure onLoading is reset before onError.
        ref.set(route.getSaveData()).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                callback.onSuccess(ref.id)
                callback.onLoading(false)
                getOnCompleteListener<Void>(callback, ref.id)

                // Detail documents are written only after the route document succeeds. Their
                // writes are not awaited, and their results never reach the callback.
                for (routeDetail in routeDetails.getSaveData()) {
                    // The metadata entry is stored as MetaData's own saveData map. Every other
                    // entry is wrapped as a one-field map, so key "x" becomes document x holding
                    // field x.
                    if (routeDetail.key == "metadata") {
                        FirestoreManager.getRouteDetailCollection(ref.id).document(routeDetail.key).set((routeDetail.value as MetaData).saveData)
                    } else {
                        FirestoreManager.getRouteDetailCollection(ref.id).document(routeDetail.key).set(hashMapOf(routeDetail.key to routeDetail.value))
                    }
                }
            }
            else {
                callback.onLoading(false)
                callback.onError(task.exception)
            }
        }
    }

    /**
     * Does nothing, not even onLoading, when the route has no id. update() changes only the fields
     * in getSaveData and fails if the document does not exist.
     */
    fun updateRoute(route: Route, callback: UpdateCallback) {
        route.id?.let { routeId ->
            val routeRef = FirestoreManager.getRouteRef(routeId)

            callback.onLoading(true)
            routeRef.update(route.getSaveData()).addOnCompleteListener { task ->
                callback.onLoading(false)
                if (task.isSuccessful) {
                    callback.onSuccess()
                    EventService.logEvent(Event.editCompletedRoute)

                } else {
                    callback.onError(task.exception)
                }
            }
        }
    }

    /**
     * Applies the favorite change both to Firestore and to the in-memory favoritedBy list without
     * waiting for the write, so local state changes at once even if the write later fails.
     */
    fun setIsFavorite(
        route: Route,
        isFavorite: Boolean,
    ) {
        val userId = AuthManager.currentUser!!.uid
        route.id?.let {
            val routeRef = FirestoreManager.getRouteRef(it)
            // arrayUnion and arrayRemove leave the array unchanged when the id is already present
            // or already absent.
            routeRef.update(hashMapOf("favoritedBy" to if (isFavorite) FieldValue.arrayUnion(userId) else FieldValue.arrayRemove(userId)))
        }


        if (isFavorite) {
            // The contains check mirrors arrayUnion locally, so the id is never listed twice.
            if (!route.favoritedBy.contains(userId)) {
                route.favoritedBy.add(userId)
            }
        } else {
            route.favoritedBy.remove(userId)
        }
        // Events are logged even when the route has no id and nothing was written.
        if (isFavorite) {
            EventService.logEvent(Event.routeMarkedAsFavorite)
        }
        else {
            EventService.logEvent(Event.routeUnMarkedAsFavorite)
        }
    }

    /**
     * Adds an image identifier to the route's photos array; arrayUnion skips it if it is already
     * there. Only exceptions thrown while building or issuing the update are caught; the outcome
     * of the write itself is not observed.
     */
    fun saveRouteImage(route: Route, image: String) {

        try {
            Timber.tag("saveRoute").d("saving photo. RouteId: ${route.id} image: $image")
            route.id?.let {
                val data = mapOf(RouteField.PHOTOS.field to FieldValue.arrayUnion(image))

                FirestoreManager.getRouteRef(it).update(data)
            }
        }
        catch (ex: Exception) {
            Timber.tag("routeImagesError").d(ex)
        }
    }

    /**
     * Starts one upload per image without waiting between them. Each successful upload separately
     * adds its uuid, not the download URL, to the route's photos, and nothing signals when the
     * whole batch is done. The Storage path uses each upload's own routeId, while the photo entry
     * goes to route's document.
     */
    fun uploadAndSaveRouteImages(route: Route, imageUploads: ArrayList<UploadImageModel>) {

        val userId = AuthManager.currentUser!!.uid

        imageUploads.forEach { imageUpload ->
            StorageManager.uploadRouteImage(imageUpload.byteArray, userId, imageUpload.routeId, imageUpload.uuid, object : ImageUploadCallback {
                override fun onSuccess(downloadUri: String) {
                    saveRouteImage(route, imageUpload.uuid)
                }

                override fun onError(exception: Exception?) {
                    Log.d("routeImagesError", exception?.message ?: "No exception")
                }
            })
        }
    }

    /**
     * Uploads one image without touching the route document. The callback gets true on success and
     * false on failure, so the caller decides whether to record the uuid.
     */
    fun uploadRouteImageWithCallback(routeId: String, imageUpload: UploadableRouteImage, callback: (Boolean) -> Unit) {

        val userId = AuthManager.currentUser!!.uid

        StorageManager.uploadRouteImage(imageUpload.byteArray, userId, routeId, imageUpload.uuid, object : ImageUploadCallback {
            override fun onSuccess(downloadUri: String) {
                callback(true)
            }

            override fun onError(exception: Exception?) {
                Log.d("routeImagesError", exception?.message ?: "No exception")
                callback(false)
            }
        })
    }

    /**
     * Sends the like change with arrayUnion or arrayRemove on the liked-by field and logs an event
     * for that direction. onCompletion(true) is called as soon as the writes are issued, not when
     * they finish, and is never called when the route has no id or an exception is thrown.
     */
    fun likeRoute(route: Route, setLiked: Boolean, onCompletion: (Boolean) -> Unit) {
        val currentUserId = AuthManager.currentUser!!.uid
        try {
            val data: Map<String, Any> = if (setLiked) {
                mapOf(RouteField.LIKED_BY.fieldName to FieldValue.arrayUnion(currentUserId))
            }
            else {
                mapOf(RouteField.LIKED_BY.fieldName to FieldValue.arrayRemove(currentUserId))
            }
            route.id?.let { id ->
                FirestoreManager.getRouteRef(id).update(data)
                if (!setLiked) {
                    EventService.logEvent(Event.routeLikedRemoved)
                } else {
                    EventService.logEvent(Event.routeLikeAdded)
                }
                val task = FirestoreManager.getRouteRef(id).update(data)
                task.addOnSuccessListener {
                }
                onCompletion(true)
            }

        } catch (ex: Exception) {
            Log.d("likingRoutes", ex.toString())
        }
    }

    /**
     * After the route document is deleted, removes its photos in every size and both map images
     * from Storage without waiting on those removals. Here onLoading(false) comes before onSuccess
     * or onError, unlike the success path of saveRoute.
     */
    fun deleteRoute(route: Route, callback: UpdateCallback) {
        try {
            route.id?.let { routeId ->
                callback.onLoading(true)
                FirestoreManager.getRouteRef(routeId).delete().addOnCompleteListener { task ->
                    callback.onLoading(false)
                    if (task.isSuccessful) {
                        EventService.logEvent(Event.deleteRoute)
                        callback.onSuccess(routeId)
                        deleteRouteImagesWithoutCallback(routeId, route.photos)

                        // Map image paths use the route owner's id from route.userId, not the
                        // current user's id.
                        val normalMapImage = StorageManager.getMapImageRef(route.userId, routeId, LightMode.LIGHT)
                        val darkMapImage = StorageManager.getMapImageRef(route.userId, routeId, LightMode.DARK)

                        StorageManager.removeImage(normalMapImage)
                        StorageManager.removeImage(darkMapImage)

                    } else {
                        callback.onError(task.exception)
                    }
                }
            }
        } catch (ex: Exception) {
            // Only exceptions thrown while starting the delete reach this catch; failures of the
            // delete itself arrive through task.exception.
            callback.onError(ex)
            Timber.tag("deleteRouteError").d(ex)
        }
    }

    /**
     * Deletes only the route document and reports nothing back.
     */
    fun deleteRouteWithoutCallback(routeId: String) {
        FirestoreManager.getRouteRef(routeId).delete()
    }

    /**
     * Issues four Storage deletes per uuid, one for each ImageSize listed, so two photos mean
     * eight delete calls. Paths are built with the current user's id.
     */
    fun deleteRouteImagesWithoutCallback(routeId: String, uuids: List<String>) {
        val userId = AuthManager.currentUser!!.uid
        uuids.forEach { image ->
            val imageSizes = listOf(ImageSize.NONE, ImageSize.SMALL, ImageSize.LARGE, ImageSize.XL)
            imageSizes.forEach { size ->
                StorageManager.getRouteImageRef(userId, routeId, image, size).delete()
            }
        }
    }

    /**
     * Removes the identifier from the photos array only; the Storage files are left in place.
     */
    fun deleteRouteImage(route: Route, image: String) {

        try {
            route.id?.let {
                val data = mapOf(RouteField.PHOTOS.field to FieldValue.arrayRemove(image))

                FirestoreManager.getRouteRef(it).update(data)
            }

        }
        catch (ex: Exception) {
            Timber.tag("routeImagesError").d(ex)
        }
    }

    /**
     * Adds the comment as a new auto-id document in the route's comment subcollection.
     * onCompletion(true) fires only on success and is never called on failure, while commentAdded
     * is logged as soon as the write is issued, whatever its outcome.
     */
    fun postComment(route: Route, commentModel: RouteCommentModel, onCompletion: (Boolean) -> Unit) {
        try {
            route.id?.let { id ->
                val data = commentModel.getSaveData()
                val task = FirestoreManager.getRouteCommentCollection(id).document().set(data)
                task.addOnSuccessListener {
                    onCompletion(true)
                }

                EventService.logEvent(Event.commentAdded)
            }
        } catch (ex: Exception) {
            Timber.tag("postCommentError").d(ex)
        }
    }

    /**
     * Reads the comment first and deletes it only when its userId equals the signed-in user's id;
     * otherwise nothing happens. With no signed-in user or no route id, nothing is read.
     */
    fun deleteComment(route: Route, commentId: String) {
        AuthManager.currentUser?.uid?.let { userId ->
            route.id?.let { routeId ->

                FirestoreManager.getGetRouteCommentRef(routeId, commentId).get().addOnCompleteListener { task ->
                    if (task.isSuccessful) {

                        try {
                            // toObject can throw when the stored fields do not fit
                            // RouteCommentModel, hence the try block. A missing document gives
                            // null, which never matches userId, so nothing is deleted.
                            val comment = task.result?.toObject(RouteCommentModel::class.java)

                            if (comment?.userId ==  userId) {
                                FirestoreManager.getGetRouteCommentRef(routeId, commentId).delete()

                                EventService.logEvent(Event.commentRemoved)
                            }
                        }
                        catch (ex: Exception) {
                            Timber.tag("removeCommentError").d(ex)
                        }
                    }
                    else {
                        Timber.tag("removeCommentError").d(task.exception)
                    }
                }
            }
        }
    }

    /**
     * Posts the savedRoutes count from the user's private properties document; postValue lets the
     * value be delivered from the listener's thread. A value of 3.0 stored as Double posts 3. If
     * the field is absent or has another type, null is posted, and a failed read posts nothing.
     */
    fun loadUserSavedRoutes(savedRoutes: MutableLiveData<Int>) {
        val userId = AuthManager.currentUser?.uid ?: ""
        val docRef = FirestoreManager.getUserPrivatePropertiesReference(userId)
        docRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {

                // Stored as a whole number, but may come back as either Long or Double
                savedRoutes.postValue((task.result?.data?.get("savedRoutes") as? Long
                    ?: (task.result?.data?.get("savedRoutes") as? Double)?.toLong())
                            ?.toInt())
            }
        }
    }

    /**
     * Sets updated to the current time before building the save data, so the new timestamp goes
     * into the update. getSaveData(true) builds the update variant; savedPlannedRoute uses false.
     */
    fun updatePlannedRoute(plannedRoute: PlannedRoute, callback: UpdateCallback) {
        plannedRoute.id?.let { id ->
            plannedRoute.updated = Timestamp.now()

            val routeRef = FirestoreManager.getPlannedRouteRef(id)

            callback.onLoading(true)
            routeRef.update(plannedRoute.getSaveData(true)).addOnCompleteListener { task ->
                callback.onLoading(false)
                if (task.isSuccessful) {
                    callback.onSuccess()

                } else {
                    callback.onError(task.exception)
                }
            }
        }
    }

    /**
     * Returns the registration the caller must remove to stop listening. The loading state set
     * here is cleared only by an error or by a snapshot whose planned route has an image.
     * Snapshots without one, or whose data cannot be parsed, leave loading on. onSuccess can fire
     * again on each later snapshot that has an image.
     */
    fun setupEditedPlannedRouteListener(plannedRouteId: String, callback: UpdateCallback): ListenerRegistration {
        val collection = FirestoreManager.plannedRouteCollection
        callback.onLoading(true)
        return collection.document(plannedRouteId).addSnapshotListener { snapshot, error ->
            error?.let {
                callback.onLoading(false)
                callback.onError(it)
                // Ends handling of this event only; the listener stays registered.
                return@addSnapshotListener
            }
            snapshot?.let {
                it.data?.let { data ->
                    val updatedPlannedRoute = PlannedRoute.createWith(data, it.id)
                    updatedPlannedRoute?.let {
                        if (!updatedPlannedRoute.hasImage) {
                            // Do nothing...
                        }
                        else {
                            callback.onLoading(false)
                            callback.onSuccess()
                        }

                    }
                }
            }

        }
    }

    /**
     * add() generates the document id, which is passed to onSuccess. savePlannedRoute is logged on
     * completion whether or not the write succeeded.
     */
    fun savedPlannedRoute(plannedRoute: PlannedRoute, callback: UpdateCallback) {
        val collection = FirestoreManager.plannedRouteCollection
        callback.onLoading(true)
        collection.add(plannedRoute.getSaveData(false)).addOnCompleteListener { task ->
            EventService.logEvent(Event.savePlannedRoute)
            callback.onLoading(false)
            if (task.isSuccessful) {
                callback.onSuccess(task.result?.id)
            }
            else {
                callback.onError(task.exception)
            }
        }
    }

    /**
     * Deletes only the planned route document and does no Storage cleanup, unlike deleteRoute.
     */
    fun deletePlannedRoute(plannedRoute: PlannedRoute, callback: UpdateCallback) {
        try {
            plannedRoute.id?.let { id ->

                callback.onLoading(true)
                FirestoreManager.getPlannedRouteRef(id).delete().addOnCompleteListener { task ->
                    callback.onLoading(false)
                    if (task.isSuccessful) {
                        callback.onSuccess(id)

                    } else {
                        callback.onError(task.exception)
                    }
                }
            }
        } catch (ex: Exception) {
            callback.onError(ex)
            // Reached only when starting the delete throws; callback.onError has already been
            // called with the same exception.
            Timber.tag("deletePlannedRouteError").d(ex)
        }
    }
}
