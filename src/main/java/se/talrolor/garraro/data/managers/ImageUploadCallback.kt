/*
 * Receives an image upload's result: an optional exception, or a download URI string.
 */
package se.talrolor.garraro.data.managers

interface ImageUploadCallback {
    fun onError(exception: Exception?)

    fun onSuccess(downloadUri: String)
}
