/*
 * Process-wide object that lets the user take a photo or pick gallery images, crops each image in
 * turn with UCrop, and passes the cropped URIs to a MediaCallback. The required order is:
 * setupLaunchers registers the result launchers on a fragment, then openMediaPicker stores the
 * activity, callback and options and shows the bottom sheet. optionClicked leads into
 * checkPermissions, which may request media location and then camera or read access before
 * launching capture or the gallery. Launcher results go to startCropping, and the host must
 * forward UCrop results to onMediaActivityResult, which crops the rest and then calls onSuccess
 * and reset. All progress is kept in the object's fields between these calls.
 */
package se.talrolor.garraro.data.managers

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.IOException
import java.util.UUID
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.common.ImagePickerBottomSheetClickListener
import se.talrolor.garraro.ui.common.ImagePickerBottomSheetDialogFragment

object MediaManager : ImagePickerBottomSheetClickListener {

    /**
     * Must match the authority of a FileProvider declared by the app, or getUriForFile throws.
     */
    private const val fileProviderAuthority = "se.talrolor.garraro.android.fileprovider"

    /**
     * These launchers are null before setupLaunchers and after unregisterLaunchers, and every
     * launch uses ?. so a call in those states does nothing.
     */
    private var takePictureLauncher: ActivityResultLauncher<Uri>? = null
    private var chooseSinglePictureLauncher: ActivityResultLauncher<String>? = null
    private var chooseMultiplePictureLauncher: ActivityResultLauncher<String>? = null
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null
    private var requestImageLocationPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Set by openMediaPicker; checkPermissions and takePicture would throw if reached before that,
     * while startCropActivity checks isInitialized.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var mediaCallback: MediaCallback

    /**
     * The capture callback crops this file; startCropActivity also overwrites it when it creates a
     * crop destination.
     */
    private var imageCapturedFile: File? = null
    /**
     * Picked images waiting to be cropped, in order.
     */
    private var multiUris: ArrayList<Uri> = arrayListOf()
    /**
     * Crop outputs, kept in the same order as multiUris.
     */
    private var croppedUris: ArrayList<Uri> = arrayListOf()
    /**
     * Position in multiUris of the next image to crop; it starts at 1 because startCropping crops
     * index 0 itself.
     */
    private var multiUriIndex = 1
    /**
     * Remembered so the permission callbacks know which action to resume.
     */
    private var currentImagePickerOption: ImagePickerOption = ImagePickerOption.UNKNOWN

    private var options = MediaManagerOptions.Builder().build()

    /**
     * AndroidX requires registerForActivityResult to run before the fragment is started, so call
     * this early in its lifecycle.
     */
    fun setupLaunchers(fragment: Fragment) {
        takePictureLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) {
                // TakePicture reports true only when the image was saved, so only then is the file
                // from createImageFile cropped.
                if (it) imageCapturedFile?.let { file ->
                    startCropping(arrayListOf(file.toUri()))
                }
            }

        chooseSinglePictureLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.GetContent()) {
                // A null result means the user cancelled; nothing is cropped and the callback is
                // not called.
                if (it != null) startCropping(arrayListOf(it))
            }

        chooseMultiplePictureLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
                if (!it.isNullOrEmpty()) startCropping(ArrayList(it))
            }

        requestPermissionLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    // A denial ends the flow silently, and the callback is not notified.
                    when (currentImagePickerOption) {
                        ImagePickerOption.CHOOSE -> {
                            pickMediaFromGallery()
                        }
                        ImagePickerOption.CAPTURE -> {
                            takePicture()
                        }
                        else -> {}
                    }

                }
            }

        // Continues whether or not media location access was granted
        requestImageLocationPermissionLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                // Passing false skips the location step, so a denied location permission is not
                // asked for again in a loop.
                checkPermissions(currentImagePickerOption, false)
            }
    }

    /**
     * Nulling the launchers after unregistering turns later launch calls into no-ops.
     */
    fun unregisterLaunchers() {
        takePictureLauncher?.unregister()
        chooseSinglePictureLauncher?.unregister()
        chooseMultiplePictureLauncher?.unregister()
        requestPermissionLauncher?.unregister()
        requestImageLocationPermissionLauncher?.unregister()

        takePictureLauncher = null
        chooseSinglePictureLauncher = null
        chooseMultiplePictureLauncher = null
        requestPermissionLauncher = null
        requestImageLocationPermissionLauncher = null
    }

    fun openMediaPicker(
        activity: FragmentActivity,
        mediaCallback: MediaCallback,
        withOptions: MediaManagerOptions
    ) {
        this.activity = activity
        this.mediaCallback = mediaCallback
        this.options = withOptions

        // This object is the sheet's listener, so the user's choice comes back through
        // optionClicked.
        ImagePickerBottomSheetDialogFragment(this).apply {
            show(activity.supportFragmentManager, tag)
        }
    }

    private fun checkPermissions(option: ImagePickerOption, shouldCheckMediaLocation: Boolean = true) {
        currentImagePickerOption = option

        // Media location access is checked only on Android Q and later, where the
        // ACCESS_MEDIA_LOCATION permission exists.
        if (shouldCheckMediaLocation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
                ) == PackageManager.PERMISSION_DENIED
            ) {
                requestImageLocationPermissionLauncher?.launch(Manifest.permission.ACCESS_MEDIA_LOCATION)
                return
            }
        }

        when (option) {
            ImagePickerOption.CHOOSE -> {
                // From Android 13 (TIRAMISU), gallery reads need READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE.
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }

                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    requestPermissionLauncher?.launch(permission)
                } else pickMediaFromGallery()
            }

            ImagePickerOption.CAPTURE -> {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    requestPermissionLauncher?.launch(Manifest.permission.CAMERA)
                } else takePicture()
            }

            else -> {}
        }
    }

    private fun takePicture() {
        // If the file cannot be created, capture does not start and nothing is reported.
        val photoFile: File? = try {
            createImageFile()
        } catch (e: IOException) {
            null
        }
        photoFile?.also {
            val imageUri = FileProvider.getUriForFile(
                activity, fileProviderAuthority,
                it
            )
            takePictureLauncher?.launch(imageUri)
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // createTempFile adds random characters and ".jpg" after this prefix, so names stay
        // unique.
        val imageFileName = "JPEG_${UUID.randomUUID()}_"
        val storageDir: File? =
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // storageDir is null when external storage is unavailable, and createTempFile then uses
        // the system temp directory.
        if (storageDir?.exists() == false) storageDir.mkdirs()
        val image = File.createTempFile(
            imageFileName, ".jpg", storageDir
        )
        imageCapturedFile = image
        return image
    }

    private fun pickMediaFromGallery() {
        when {
            // fileType.type is the MIME filter passed to GetContent or GetMultipleContents.
            options.multiPick -> chooseMultiplePictureLauncher?.launch(options.fileType.type)
            !options.multiPick -> chooseSinglePictureLauncher?.launch(options.fileType.type)
        }
    }

    override fun optionClicked(option: ImagePickerOption) {
        checkPermissions(option)
    }

    /**
     * Only successful UCrop results are handled; a cancel leaves the state in place until the next
     * startCropping. With three images, startCropping crops index 0, and the results then crop
     * index 1 and index 2. On the third result, size-1 is 2 and the index is 3, so onSuccess
     * receives three URIs.
     */
    fun onMediaActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP -> {
                val resultUri = data?.let { UCrop.getOutput(it) }

                // A missing output is stored as Uri.EMPTY so that positions stay aligned with
                // multiUris.
                croppedUris.add(resultUri ?: Uri.EMPTY)

                if (multiUris.size - 1 >= multiUriIndex) {
                    val nextUri = multiUris[multiUriIndex]
                    multiUriIndex += 1
                    startCropActivity(nextUri, UCrop.Options())
                } else {
                    mediaCallback.onSuccess(ArrayList(croppedUris))
                    reset()
                }
            }
        }
    }

    /**
     * Options are reset as well, so the next openMediaPicker call must supply them again.
     */
    private fun reset() {
        multiUriIndex = 1
        croppedUris = arrayListOf()
        multiUris = arrayListOf()
        options = MediaManagerOptions.Builder().build()
        currentImagePickerOption = ImagePickerOption.UNKNOWN
    }

    /**
     * Callers pass only non-empty lists, and index 0 is read directly. Later images are started
     * from onMediaActivityResult with plain UCrop.Options(), so the oval settings reach only the
     * first crop.
     */
    private fun startCropping(uris: ArrayList<Uri>) {
        multiUris = uris
        croppedUris = arrayListOf()
        multiUriIndex = 1

        val cropOptions = if (options.ovalCrop) ovalCropOptions() else UCrop.Options()

        startCropActivity(multiUris[0], cropOptions)
    }

    /**
     * Square crop with a circular dimmed overlay; a cropRatio set in options overrides the 1:1
     * ratio in startCropActivity.
     */
    private fun ovalCropOptions() = UCrop.Options().apply {
        setToolbarTitle(activity.getString(R.string.Edit))
        setCircleDimmedLayer(true)
        setShowCropFrame(false)
        setShowCropGrid(false)
        withAspectRatio(1f, 1f)
        setHideBottomControls(true)
    }

    private fun startCropActivity(uri: Uri, cropOptions: UCrop.Options) {
        // Without an activity there is nothing to start UCrop from, so the uncropped URIs are
        // delivered instead.
        if (!this::activity.isInitialized) {
            if (this::mediaCallback.isInitialized) {
                mediaCallback.onSuccess(ArrayList(multiUris))
            }

            reset()

            return
        }

        options.cropRatio?.let {
            cropOptions.withAspectRatio(it.first, it.second)
        }

        cropOptions.setToolbarCancelDrawable(R.drawable.cross)
        cropOptions.setToolbarColor(activity.getColor(R.color.colorBackgroundDark))
        cropOptions.setToolbarTitle(activity.getString(R.string.Edit))
        cropOptions.setRootViewBackgroundColor(activity.getColor(R.color.colorBackgroundDark))
        cropOptions.setLogoColor(activity.getColor(R.color.colorBackgroundDark))
        cropOptions.setStatusBarColor(activity.getColor(R.color.colorBackgroundDark))
        cropOptions.setToolbarWidgetColor(activity.getColor(R.color.textColor))
        cropOptions.setAllowedGestures(
            UCropActivity.ALL,
            UCropActivity.ALL,
            UCropActivity.ALL
        )

        // Each crop writes to a new file from createImageFile. start(activity) sends the result to
        // the activity with UCrop.REQUEST_CROP, which the host forwards to onMediaActivityResult.
        UCrop.of(uri, Uri.fromFile(createImageFile()))
            .withOptions(cropOptions)
            .start(activity)
    }

}
