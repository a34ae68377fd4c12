/*
 * Callback that receives a picked image's file path and its bytes, which may be null.
 */
package se.talrolor.garraro.data.utils

interface OnImagePickedCallback {

    fun onSuccess(filePath: String, byteArray: ByteArray?)
}
