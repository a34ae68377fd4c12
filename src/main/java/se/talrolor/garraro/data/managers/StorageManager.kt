/*
 * Builds Firebase Storage paths for profile, vehicle, part, route, map, social feed, comment,
 * chat, log and tracking files, and uploads or deletes files at those paths. Single-file uploads
 * go through uploadImage, which attaches a listener from getOnCompleteListener so that a finished
 * upload is followed by a download-URL request and the URL goes to ImageUploadCallback.
 * Multi-image uploads collect their upload tasks and merge them with Tasks.whenAll into one
 * Boolean callback. Many paths include the signed-in user's uid from AuthManager, so reads and
 * deletes reach the same files only when they rebuild the same directory, id and suffix that the
 * upload used.
 */
package se.talrolor.garraro.data.managers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

import se.talrolor.garraro.data.model.CommentModel
import se.talrolor.garraro.data.model.ImagesMediaModel
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.garraro.data.utils.getByteArrayFromBitmap

import timber.log.Timber

object StorageManager {
    /**
     * Both the storage instance and the root reference are created once, when the object is first
     * used; every path below is a child of this root.
     */
    private var storage: FirebaseStorage = FirebaseStorage.getInstance()
    private var storageReference: StorageReference = storage.reference
    private const val TAG = "StorageManager"

    val SCALED_IMAGE_WIDTH = 1600
    val SCALED_IMAGE_HEIGHT = 1600

    /**
     * Reporting takes two steps: after the upload succeeds, a second request fetches the download
     * URL, and onSuccess gets that URL as a string. A failed upload goes to onError without
     * fetching a URL.
     */
    private fun getOnCompleteListener(
        storageRef: StorageReference,
        callback: ImageUploadCallback
    ): OnCompleteListener<UploadTask.TaskSnapshot> {
        return OnCompleteListener { task ->
            if (task.isSuccessful) {
                storageRef.downloadUrl.addOnCompleteListener { urlTask ->
                    if (urlTask.isSuccessful) {
                        callback.onSuccess(urlTask.result.toString())
                    } else {
                        callback.onError(task.exception)
                    }
                }
            } else {
                callback.onError(task.exception)
            }
        }
    }

    /**
     * Writes to "<dirName>/<id>.jpg". For example, id "abc" becomes "<dirName>/abc.jpg".
     */
    fun uploadImage(
        byteArray: ByteArray?,
        directory: StorageDirectory,
        id: String,
        callback: ImageUploadCallback
    ) {
        val ref = storageReference.child("${directory.dirName}/$id.jpg")
        uploadImage(byteArray, ref, callback)
    }

    fun uploadImage(
        uri: Uri?,
        directory: StorageDirectory,
        id: String,
        callback: ImageUploadCallback
    ) {
        val ref = storageReference.child("${directory.dirName}/$id.jpg")
        val listener = getOnCompleteListener(ref, callback)
        // uri must be non-null. A null uri throws here, before any upload starts, so the callback
        // is never called.
        ref.putFile(uri!!).addOnCompleteListener(listener)
    }

    /**
     * comment.media must be an ImagesMediaModel, or the cast throws. Each image goes to <comment
     * dir>/<userId>/<postId>/<commentId>/<imageId> plus the NONE suffix.
     */
    fun uploadCommentImages(postId: String, comment: CommentModel, callback: (Boolean) -> Unit) {
        val imagesUploadRef = storageReference.child(StorageDirectory.SOCIAL_FEED_COMMENT.dirName)
        val imageTasks = mutableListOf<Task<UploadTask.TaskSnapshot>>()

        for (image in (comment.media as ImagesMediaModel).images) {
            imageTasks.add(
                imagesUploadRef.child("/${comment.userId}/$postId/${comment.id}/${image.id}${ImageSize.NONE.suffix}")
                    .putFile(image.uri)
            )
        }

        // whenAll succeeds only when every upload succeeds, so a single failure gives
        // callback(false). An empty image list completes at once and gives callback(true).
        Tasks.whenAll(imageTasks)
            .addOnSuccessListener { callback(true) }
            .addOnFailureListener { callback(false) }
    }

    /**
     * Lists the folder with comment.parentId in the post position, so it finds files only if
     * parentId equals the postId used by uploadCommentImages. The outcome is only logged, and the
     * caller gets no callback.
     */
    fun deleteCommentImages(comment: CommentModel) {
        val imagesDeleteRef = storageReference.child(StorageDirectory.SOCIAL_FEED_COMMENT.dirName)

        imagesDeleteRef.child("/${comment.userId}/${comment.parentId}/${comment.id}")
            .listAll()
            .addOnSuccessListener { result ->
                result.items.forEach { item ->
                    item.delete().addOnCompleteListener { if (it.isSuccessful) Timber.tag("fisk").d("deleted") else Timber.tag(TAG).e(it.exception) }
                }
            }
            .addOnFailureListener { Timber.tag(TAG).e(it) }
    }

    /**
     * byteArray must be non-null, or this throws before the upload begins and the callback is
     * never called.
     */
    fun uploadImage(
        byteArray: ByteArray?,
        ref: StorageReference,
        callback: ImageUploadCallback
    ) {
        val listener = getOnCompleteListener(ref, callback)
        ref.putBytes(byteArray!!).addOnCompleteListener(listener)
    }

    /**
     * Each file is stored as <uid>/<postId>/<imageId>.jpg under the feed directory. With no
     * signed-in user, the uid segment becomes the text "null" through string interpolation. The
     * callback runs once for the whole batch.
     */
    fun uploadImages(
        postId: String,
        images: ArrayList<SocialFeedMediaModel>,
        callback: (Boolean) -> Unit
    ) {
        val socialFeedImageRef = storageReference.child(StorageDirectory.SOCIAL_FEED.dirName)
        val imageTasks = mutableListOf<Task<UploadTask.TaskSnapshot>>()
        for (image in images) {
            val ref =
                socialFeedImageRef.child("/${AuthManager.getCurrentUser()?.uid}/$postId/${image.id}.jpg")
            imageTasks.add(ref.putFile(image.uri))
        }
        Tasks.whenAll(imageTasks)
            .addOnSuccessListener {
                callback(true)
            }
            .addOnFailureListener {
                callback(false)
            }
    }

    /**
     * Each deletion is started and not awaited, so the caller is not told whether it succeeded.
     */
    fun deleteMedia(postId: String, media: ArrayList<String>) {
        for (id in media) {
            // This path uses the signed-in user's id, matching the userId/postId layout that
            // uploadImages writes.
            val ref = storageReference.child("${StorageDirectory.SOCIAL_FEED.dirName}/${AuthManager.getCurrentUser()?.uid}/$postId/$id.jpg")
            removeImage(ref)
        }
    }

    /**
     * The delete task is not observed, so a failure here is silent.
     */
    fun removeImage(ref: StorageReference) {
        ref.delete()
    }

    fun uploadProfileImage(byteArray: ByteArray?, callback: ImageUploadCallback) {
        // Throws if no user is signed in, because the uid is forced non-null.
        uploadImage(byteArray, StorageDirectory.PROFILE, AuthManager.getCurrentUser()?.uid!!, callback)
    }

    /**
     * Unlike the byte-array version, a null uri is skipped quietly, and the callback is then never
     * called. The path is the same "<profile dir>/<uid>.jpg".
     */
    fun uploadProfileImage(uri: Uri?, callback: ImageUploadCallback) {
        val ref = storageReference.child("${StorageDirectory.PROFILE.dirName}/${AuthManager.getCurrentUser()?.uid}.jpg")
        val listener = getOnCompleteListener(ref, callback)
        uri?.let { ref.putFile(uri).addOnCompleteListener(listener)  }

    }

    fun uploadVehicleImage(
        byteArray: ByteArray?,
        vehicleId: String,
        callback: ImageUploadCallback
    ) {
        uploadImage(byteArray, StorageDirectory.VEHICLE, vehicleId, callback)
    }

    fun uploadVehicleImage(
        uri: Uri?,
        vehicleId: String,
        callback: ImageUploadCallback
    ) {
        uploadImage(uri, StorageDirectory.VEHICLE, vehicleId, callback)
    }

    fun uploadPartImage(
        byteArray: ByteArray?,
        partId: String,
        callback: ImageUploadCallback
    ) {
        uploadImage(byteArray, StorageDirectory.PART, partId, callback)
    }

    fun uploadPartImage(
        uri: Uri?,
        partId: String,
        callback: ImageUploadCallback
    ) {
        uploadImage(uri, StorageDirectory.PART, partId, callback)
    }



    /**
     * Adds no extension, so callers must pass the full file name, including any size suffix.
     */
    fun getImageRef(storageDirectory: StorageDirectory, id: String?): StorageReference {
        return storageReference.child("${storageDirectory.dirName}/$id")
    }

    /**
     * A null id becomes an empty string, so the reference name is only the size suffix.
     */
    fun getUserImageRef(id: String?, size: ImageSize = ImageSize.XS): StorageReference {
        return getImageRef(
            storageDirectory = StorageDirectory.PROFILE,
            id = (id ?: "") + size.suffix
        )
    }



    fun getVehicleImageRef(id: String?, size: ImageSize = ImageSize.LARGE): StorageReference {
        return getImageRef(
            storageDirectory = StorageDirectory.VEHICLE,
            id = (id ?: "") + size.suffix
        )
    }

    fun getPartImageRef(id: String?, size: ImageSize = ImageSize.LARGE): StorageReference {
        return getImageRef(
            storageDirectory = StorageDirectory.PART,
            id = (id ?: "") + size.suffix
        )
    }

    /**
     * Full-size map image path. For example, routeId "r1" gives
     * "<userId>/r1_<lightMode.type>.jpg".
     */
    fun getMapImageRef(
        userId: String,
        routeId: String,
        lightMode: LightMode,
    ): StorageReference {
        return storageReference.child("${StorageDirectory.MAP_IMAGES.dirName}/$userId/${routeId}_${lightMode.type}.jpg")
    }

    /**
     * Differs from getMapImageRef only by the "_thumbnail_" infix, for example
     * "r1_thumbnail_<type>.jpg". uploadMapImage writes only the full-size name.
     */
    fun getMapThumbnailImageRef(
        userId: String,
        routeId: String,
        lightMode: LightMode,
    ): StorageReference {
        return storageReference.child("${StorageDirectory.MAP_IMAGES.dirName}/$userId/${routeId}_thumbnail_${lightMode.type}.jpg")
    }

    fun uploadMapImage(bitmap: Bitmap, userId: String, routeId: String, lightMode: LightMode, callback: ImageUploadCallback) {
        // The bitmap is converted with getByteArrayFromBitmap and then uploaded through the same
        // byte path as the other images.
        val byteArray = getByteArrayFromBitmap(bitmap)
        val ref = getMapImageRef(userId, routeId, lightMode)
        uploadImage(byteArray, ref, callback)
    }

    fun getRouteImageRef(userId: String, routeId: String, name: String, size: ImageSize = ImageSize.LARGE): StorageReference {
        return storageReference.child("${StorageDirectory.ROUTE_IMAGES.dirName}/$userId/$routeId/$name${size.suffix}")
    }

    fun uploadRouteImage(byteArray: ByteArray?, userId: String, routeId: String, name: String, callback: ImageUploadCallback) {
        // Uploads under name plus the NONE suffix, while getRouteImageRef and getRouteImageRefs
        // default to the LARGE suffix.
        val ref = getRouteImageRef(userId, routeId, name, size = ImageSize.NONE)
        uploadImage(byteArray, ref, callback)
    }

    /**
     * Returns an empty list when route.id is null. A null entry in route.photos throws because of
     * the forced unwrap.
     */
    fun getRouteImageRefs(route: Route): ArrayList<StorageReference> {
        val imageRefs = arrayListOf<StorageReference>()
        route.photos.forEach { photoId ->
            route.id?.let { routeId ->
                imageRefs.add(getRouteImageRef(route.userId, routeId, photoId!!))
            }
        }
        return imageRefs
    }


    fun getSocialFeedPostImageRef(userId: String, postId: String, name: String, size: ImageSize = ImageSize.XL): StorageReference {
        return storageReference.child("${StorageDirectory.SOCIAL_FEED.dirName}/$userId/$postId/$name${size.suffix}")
    }

    fun getPostCommentImageRef(userId: String, postId: String, commentId: String, name: String, size: ImageSize = ImageSize.XL): StorageReference {
        return storageReference.child("${StorageDirectory.SOCIAL_FEED_COMMENT.dirName}/$userId/$postId/$commentId/$name${size.suffix}")
    }

    /**
     * Media entries without an id are skipped, and null media gives an empty list. A missing
     * post.userId becomes an empty path segment instead of being skipped.
     */
    fun getSocialFeedPostImageRefs(post: FeedPostModel): ArrayList<StorageReference> {
        val imageRefs = arrayListOf<StorageReference>()
        post.content.media?.forEach { image ->
            post.id?.let { postId ->
                image.id
                    ?.let { imageId -> getSocialFeedPostImageRef(post.userId ?: "", postId, imageId) }
                    ?.let { imageRef -> imageRefs.add(imageRef) }
            }
        }
        return imageRefs
    }

    fun getChatMessageImageRef(friendsId: String, messageId: String, name: String, size: ImageSize = ImageSize.LARGE): StorageReference {
        return storageReference.child("${StorageDirectory.CHAT_MEDIA.dirName}/$friendsId/$messageId/$name${size.suffix}")
    }

    /**
     * Stored as <datalogs dir>/<uid>/<fileName> with a text/csv content type. The callback runs on
     * completion whether the upload succeeded or failed, and with no signed-in user nothing is
     * uploaded and it is never called.
     */
    fun uploadLogFile(
        fileName: String,
        fileUri: Uri,
        callback: () -> Unit
    ) {
        val userId = AuthManager.getCurrentUser()?.uid

        userId?.let { id ->
            val metadata = StorageMetadata.Builder().setContentType("text/csv").build()

            val ref = storageReference.child(StorageDirectory.DATALOGS.dirName).child(id)
                .child(fileName)
            val task = ref.putFile(fileUri, metadata)
            task.addOnCompleteListener { callback() }
        }
    }

    fun uploadLogFile(
        fileName: String,
        userId: String?,
        fileUri: Uri,
        callback: (Boolean) -> Unit
    ) {
        // The signed-in uid wins, and the userId argument is used only when no one is signed in.
        // If both are null, nothing is uploaded and the callback is never called.
        var id = AuthManager.getCurrentUser()?.uid
        if (id == null) {
            id = userId
        }

        id?.let { nonNullId ->
            val metadata = StorageMetadata.Builder().setContentType("text/csv").build()

            val ref = storageReference.child(StorageDirectory.DATALOGS.dirName).child(nonNullId)
                .child(fileName)
            val task = ref.putFile(fileUri, metadata)
            task.addOnCompleteListener { tsk ->
                callback(tsk.isSuccessful)
            }
        }
    }

    fun uploadTrackingFile(
        fileName: String,
        fileUri: Uri,
        onFinishCallback: (Boolean) -> Unit,
        onProgressChangedCallback: ((Int) -> Unit)? = null
    ) {
        val userId = AuthManager.getCurrentUser()?.uid

        userId?.let { id ->
            val metadata = StorageMetadata.Builder().setContentType("text/csv").build()

            val ref = storageReference.child(StorageDirectory.ROUTE_TRACKING.dirName).child(id).child(fileName)
            val task = ref.putFile(fileUri, metadata)
            // onFinishCallback gets the task's success flag. With no signed-in user, neither
            // callback runs.
            task.addOnCompleteListener { tsk -> onFinishCallback(tsk.isSuccessful) }
            onProgressChangedCallback?.let {
                // Percent is computed with Long division before conversion to Int. For example,
                // 512 of 2048 bytes gives 512*100/2048 = 25.
                task.addOnProgressListener { snapshot -> onProgressChangedCallback( (snapshot.bytesTransferred * 100 / snapshot.totalByteCount).toInt() ) }
            }
        }

    }

    fun getSubscriptionSalePath(locale: Locale?, saleTag: String): String {
        // A null locale falls back to "en". For example, a Swedish locale gives "<sales
        // dir>/<saleTag>/sv.jpg".
        val lang = locale?.language ?: "en"
        return "${StorageDirectory.SUBSCRIPTION_SALES.dirName}/$saleTag/${lang}.jpg"
    }

    /**
     * Returns null when the download or decode throws. BitmapFactory.decodeByteArray also returns
     * null for bytes it cannot decode.
     */
    suspend fun getSubscriptionSaleBitmap(locale: Locale?, saleTag: String): Bitmap? {
        val ref = storageReference.child(getSubscriptionSalePath(locale, saleTag))

        return try {
            withContext(Dispatchers.IO) {
                // The whole file is downloaded as a stream and read into memory on the IO
                // dispatcher, so the calling coroutine can stay on the main thread.
                val bytes = ref.stream.await().stream.readBytes()
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }

        } catch (e: Exception) {
            null
        }
    }
}
