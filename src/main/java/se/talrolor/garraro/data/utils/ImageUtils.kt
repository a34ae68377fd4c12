package se.talrolor.garraro.data.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import android.content.ContentValues
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.storage.StorageReference
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.ImageSize
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.services.CacheService
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

val IMAGE_PICK_CODE = 1000
val PERMISSION_CODE = 2000
val PERMISSION_CODE_WRITE = 6666
val IMAGE_CAPTURE_CODE = 1100

/**
 * Sets the image for this ImageView using Glide.
 * Handles placeholders and error images.
 *
 * @param imageRef The model of the image to load.
 * @param withSpinnerSize The size of the loading spinner.
 * @param withCenterCrop Whether to apply center crop scale type.
 * @param withErrorDrawable The image to display if loading fails.
 * @param onFinish  Callback function to execute when the image loading fails.
 */
fun ImageView.setImage(
    imageRef: Any?,
    withSpinnerSize: SpinnerSize = SpinnerSize.NONE,
    withCenterCrop: Boolean = true,
    withErrorDrawable: Drawable? = null,
    onFinish: (() -> Unit)? = null
) {
    val requestBuilder = Glide.with(this.context).load(imageRef)

    // Apply a spinner to the placeholder based on the specified size
    val builderWithSpinner = when (withSpinnerSize) {
        SpinnerSize.BIG -> requestBuilder.placeholder(
            ImageSpinnerUtils.bigSpinner(this.context)
        )
        SpinnerSize.SMALL -> requestBuilder.placeholder(
            ImageSpinnerUtils.smallSpinner(this.context)
        )
        else -> requestBuilder
    }

    // Set an error image if provided
    val builderWithError = withErrorDrawable?.let { builderWithSpinner.error(it) } ?: builderWithSpinner

    // Add a listener to handle loading failures
    val builderWithListener = onFinish?.let {
        builderWithError.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean
            ): Boolean {
                // Returning false in both callbacks lets Glide still apply the error drawable or
                // the loaded image itself. onFinish is only called on failure, despite its name.
                onFinish.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean {
                return false
            }
        })
    } ?: builderWithError

    // Apply center crop if specified
    val builderWithCentreCrop = if (withCenterCrop) {
        builderWithListener.centerCrop()
    } else {
        builderWithListener
    }

    // Load the image into the ImageView
    builderWithCentreCrop.into(this)
}




fun ImageView.setPartImage(partId: String) {

    val context = this.context

    // Check if the bitmap is in the cache
    if (CacheService.partsImages.containsKey(partId)) {
        Glide.with(context)
            .load(CacheService.partsImages[partId])
            .placeholder(ImageSpinnerUtils.smallSpinner(context)) // Placeholder while loading
            .error(R.drawable.part_placeholder_image)                          // Error image
            .centerCrop()
            .into(this@setPartImage)

    } else {
        val partImageRef = StorageManager.getPartImageRef(partId)
        val requestBuilder = Glide.with(context)
            .load(partImageRef)
            .placeholder(ImageSpinnerUtils.smallSpinner(context)) // Placeholder while loading
            .error(R.drawable.part_placeholder_image)                           // Error image
            .centerCrop()

        // Use the helper function for caching
        checkIfNewAndGlideLoad(
            imageRef = partImageRef,
            request = requestBuilder,
            imageView = this@setPartImage
        )
    }

}
@JvmName("setPartImageOf") fun setPartImage(imageView: ImageView, partId: String) = imageView.setPartImage(partId)

fun ImageView.setVehicleImage(vehicleId: String) {

    val context = this.context

    // Check if the bitmap is in the cache
    if (CacheService.vehicleImages.containsKey(vehicleId)) {
        Glide.with(context)
            .load(CacheService.vehicleImages[vehicleId])
            .placeholder(ImageSpinnerUtils.bigSpinner(context)) // Placeholder while loading
            .error(R.drawable.vehicle_placeholder_image)                          // Error image
            .centerCrop()
            .into(this@setVehicleImage)

    } else {
        val vehicleImageRef = StorageManager.getVehicleImageRef(vehicleId)
        val requestBuilder = Glide.with(context)
            .load(vehicleImageRef)
            .placeholder(ImageSpinnerUtils.bigSpinner(context)) // Placeholder while loading
            .error(R.drawable.vehicle_placeholder_image)                           // Error image
            .centerCrop()

        // Use the helper function for caching
        checkIfNewAndGlideLoad(
            imageRef = vehicleImageRef,
            request = requestBuilder,
            imageView = this@setVehicleImage
        )
    }

}
@JvmName("setVehicleImageOf") fun setVehicleImage(imageView: ImageView, vehicleId: String) = imageView.setVehicleImage(vehicleId)

/**
 * Sets a user's profile image.
 *
 * @param userId The ID of the user.
 * @param userName the user's name.
 * @param size The size of the profile image (default is XS).
 * @param placeholder The placeholder image to display while loading, used for the MEDIUM size.
 */
fun ImageView.setProfileImage(
    userId: String,
    userName: String,
    size: ImageSize = ImageSize.XS,
    placeholder: Drawable? = null
) {
    val context = this.context
    val activity = context.activity()

    // Glide.with on a destroyed activity throws, so loading stops early. A context with no
    // activity in its wrapper chain still proceeds.
    if (activity != null && activity.isDestroyed) return

    when {
        // This name always gets the bundled icon, whatever the userId, and no network load is
        // made.
        userName == "Garraro" -> {
            this.setImageResource(R.drawable.ic_garraro)
        }
        CacheService.profileImages.containsKey(userId) -> {
            Glide.with(context).load(CacheService.profileImages[userId])
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2).circleCrop()
                .into(this@setProfileImage)
        }
        else -> {
            val imageRef = StorageManager.getUserImageRef(userId, size)
            val requestBuilder = Glide.with(context).load(imageRef).error(R.drawable.helmet_v2).circleCrop()

            // Decide placeholder appearance by size
            val finalRequest = if (size == ImageSize.MEDIUM && placeholder != null) {
                requestBuilder.placeholder(placeholder)
            } else {
                requestBuilder.placeholder(R.drawable.helmet_v2)
            }

            // Apply signature if we already have it cached
            val existingSig = CacheService.imageRefSignatures[imageRef.path]
            if (existingSig != null) {
                finalRequest.signature(ObjectKey(existingSig)).into(this)
            } else {
                finalRequest.into(this)
            }
        }
    }
}

fun pickImage(activity: Activity) {
    // From API 33, gallery reads need READ_MEDIA_IMAGES. Earlier versions use
    // READ_EXTERNAL_STORAGE.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

    if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
        // The picker opens from imageOnRequestPermissionsResult once the grant arrives with
        // PERMISSION_CODE.
        ActivityCompat.requestPermissions(activity, arrayOf(permission), PERMISSION_CODE)
    } else {
        pickImageFromGallery(activity)
    }
}

private fun pickImageFromGallery(activity: Activity) {
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "image/*"
    activity.startActivityForResult(intent, IMAGE_PICK_CODE)
}

/**
 * Get a [Bitmap] by uri.
 */
fun getBitmapFromPath(activity: Activity, filePath: Uri?): Bitmap? {
    // Any decode failure, including a null URI, is logged and becomes null, so callers treat null
    // as no image.
    return try {
        val bitmap = MediaStore.Images.Media.getBitmap(
            activity.contentResolver, filePath
        )
        bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


/**
 * Get a scaled [Bitmap] from an original bitmap.
 *
 * @param bitmap The bitmap that is going to be scaled.
 * @return The scaled bitmap.
 */
fun getScaledBitmap(
    bitmap: Bitmap,
    width: Int = StorageManager.SCALED_IMAGE_WIDTH,
    height: Int = StorageManager.SCALED_IMAGE_HEIGHT
): Bitmap {
    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}

/**
 * Get a JPEG [ByteArray] from a bitmap.
 *
 * @param bitmap The bitmap that is going to be compressed.
 * @return ByteArray of the bitmap.
 */
fun getByteArrayFromBitmap(
    bitmap: Bitmap
): ByteArray {
    val stream = ByteArrayOutputStream()
    // Quality 100 gives the largest JPEG. The result is not scaled here, so callers scale first if
    // size matters.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)

    return stream.toByteArray()
}

/**
 * Get a [ByteArray] from by uri.
 */
fun getScaledByteArrayFromPath(activity: Activity, filePath: Uri?): ByteArray? {
    val bitmap = getBitmapFromPath(activity, filePath)
    if (bitmap != null) {
        val matrix = Matrix()

        // A second stream is opened because the decode above consumed its own stream. EXIF is read
        // from the original file, since the decoded bitmap carries no orientation.
        val inputSteam = filePath?.let { activity.contentResolver.openInputStream(it) }
        inputSteam?.let { inputStream ->
            getExifOrientation(inputStream)?.let { orientation ->
                matrix.postRotate(orientation.toFloat())
            }
        }
        // Closed here rather than with use, so an exception thrown while reading EXIF would leave
        // this stream open.
        inputSteam?.close()


        // Rotating with the matrix produces swapped width and height for 90 or 270 degrees. With
        // no EXIF rotation the matrix is identity and this returns a plain copy.
        val newBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
        )

        return getByteArrayFromBitmap(newBitmap)
    }

    return null
}

fun getExifOrientation(inputStream: InputStream): Int? {
    val exifInterface: ExifInterface

    try {
        exifInterface = ExifInterface(inputStream)
    } catch (e: IOException) {
        return null
    }

    // Only the three pure rotation values are mapped. Mirrored orientations and the missing-tag
    // default of -1 give null, so those images are left unrotated.
    return when (exifInterface.getAttributeInt(
        ExifInterface.TAG_ORIENTATION, -1
    )) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> null
    }
}


/**
 * Returns a rotated version of the current bitmap based on the EXIF orientation of the image
 * referenced by the provided [uri]. The image is opened via the app’s content resolver,
 * its EXIF orientation is read, and a new [Bitmap] is returned with the corresponding
 * rotation applied.
 *
 * If the orientation cannot be determined or the [uri] cannot be opened, the original
 * bitmap is returned.
 *
 * @param context The context used to access the app’s content resolver.
 * @param uri The [Uri] pointing to the original image file.
 * @return A new rotated [Bitmap] based on the detected EXIF orientation, or the original
 * bitmap if no rotation is needed.
 */
fun Bitmap.rotateBitmapIfNeeded(context: Context, uri: Uri): Bitmap {
    val inputSteam = context.contentResolver.openInputStream(uri) ?: return this
    val orientation = getExifOrientation(inputSteam)
    inputSteam.close()
    return orientation?.let {degree ->
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    } ?: this
}

fun imageOnRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, activity: Activity) {
    when (requestCode) {
        PERMISSION_CODE -> {
            // An empty grantResults array means the request was interrupted, and it is treated the
            // same as a denial.
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                pickImageFromGallery(activity)
            } else {
                Toast.makeText(activity, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}


fun imageOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callback: OnImagePickedCallback) {
    // Checked independently of the capture branch below. Request codes are distinct, so at most
    // one branch runs per result.
    if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_CODE) {
        val uri = data?.data
        // dataString.toString() turns a null data string into the text "null" rather than an empty
        // string.
        callback.onSuccess(data?.dataString.toString(), getScaledByteArrayFromPath(activity, uri))
    }

    if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_CAPTURE_CODE) {
        // Capture results carry only a small thumbnail under the "data" extra. A missing intent or
        // extras throws here instead of returning.
        val bitmap = data!!.extras!!.get("data") as Bitmap? ?: return
        callback.onSuccess("", getByteArrayFromBitmap(bitmap))

    }
}


fun getRatioFromUri(activity: Activity, uri: Uri): Double {
    val bitmap = getBitmapFromPath(activity, uri)

    val exif: ExifInterface? = try {
        // ExifInterface reads from a stream opened through the content resolver. If the stream
        // cannot be opened or read, orientation falls back to -1.
        activity.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
    } catch (e: IOException) {
        null
    }

    val orientation = exif?.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        -1
    ) ?: -1

    val height = bitmap?.height?.toDouble() ?: 0.0
    val width = bitmap?.width?.toDouble() ?: 0.0
    val isRotated = orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
        orientation == ExifInterface.ORIENTATION_ROTATE_270

    // For a 4000x3000 bitmap tagged ROTATE_90 this returns 3000/4000 = 0.75, the ratio as
    // displayed. If decoding fails, both sides are 0.0 and the result is NaN.
    return if (isRotated) height / width else width / height
}

/**
 * Returns the height & width of an image
 *
 * @return Pair of (height, width) as doubles
 */
fun getSizeFromUri(activity: Activity, uri: Uri): Pair<Double, Double> {
    val bitmap = getBitmapFromPath(activity, uri)
    val height = bitmap?.height?.toDouble() ?: 0.0
    val width = bitmap?.width?.toDouble() ?: 0.0
    return Pair(height, width)
}


/**
 * Create a bitmap from a view.
 */
fun getBitmapFromView(
    view: View,
    width: Int = 0,
    height: Int = 0
): Bitmap {
    val bitmap = Bitmap.createBitmap(
        view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The background is drawn first and the view is drawn on top of it.
    val drawable = view.background
    drawable?.draw(canvas)
    view.draw(canvas)
    return bitmap
}

/**
 * Get an uri for a bitmap.
 */
fun getUri(context: Context, bitmap: Bitmap): Uri? {
    val values = ContentValues().apply {
        put(
            MediaStore.Images.Media.DISPLAY_NAME, "img_${System.currentTimeMillis()}"
        )
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        // IS_PENDING hides the entry from other apps until the bytes are written. It is cleared
        // below even if the write failed. RELATIVE_PATH and IS_PENDING exist only from API 29.
        put(MediaStore.Images.Media.IS_PENDING, 1)
    }

    val resolver = context.contentResolver
    val uri = resolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
    )

    uri?.let {
        resolver.openOutputStream(it)?.use {outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        }
    }
    // Only IS_PENDING is sent in the update, so the name and MIME type set at insert stay as they
    // are.
    values.clear()
    values.put(MediaStore.Images.Media.IS_PENDING, 0)
    uri?.let { resolver.update(it, values, null, null) }

    return uri
}


/**
 * Helper function to check if an image has been updated and load it with Glide.
 * Handles caching of image metadata for future use
 *
 * @param imageRef The storage reference of the image.
 * @param request The Glide request builder.
 * @param imageView The ImageView to display the image.
 * @param callback Callback function to execute after checking the image metadata.
 */
fun checkIfNewAndGlideLoad(
    imageRef: StorageReference?,
    request: RequestBuilder<Drawable>,
    imageView: ImageView,
    callback: ((Long) -> Unit)? = null
) {
    // Check if the image timestamp is already cached
    if (CacheService.imageRefSignatures.containsKey(imageRef?.path)) {
        // The cached update time is used as the Glide signature, so the cached bitmap is reused
        // until the stored file's update time changes. Then the cache key changes and the image is
        // fetched again.
        request.signature(ObjectKey(CacheService.imageRefSignatures[imageRef?.path]!!)).into(imageView)
    } else {
        // Fetch metadata to get the image timestamp and cache it
        imageRef?.metadata?.continueWith {
            if (!it.isSuccessful) {
                request.into(imageView)
            } else it.result?.updatedTimeMillis?.apply {
                request.signature(ObjectKey(this)).into(imageView)
                CacheService.imageRefSignatures[imageRef.path] = this
                callback?.invoke(this)
            }
        }
    }
}

//---------------------------------------------------------------------------------------------
// region utils

fun Context.activity(): Activity? {
    // Walks down the ContextWrapper chain until it finds an Activity. It returns null when it
    // reaches a context that is not a wrapper, such as the application context.
    var ctx: Context? = this
    while (ctx !is Activity) {
        ctx = (ctx as? ContextWrapper)?.baseContext ?: return null
    }
    return ctx as Activity
}
// endregion
