package se.talrolor.garraro.data.local

import android.net.Uri

/**
 * This class is used to organize images when uploading them for a route.
 * @param routeId the ID of the route which should contain this image
 * @param byteArray the image as a byte array
 * @param uuid the unique identifier of the image, same as [RouteImage.uuid]
 * @param newImageUri the URI of the new image
 * @param isUploaded if this image has been uploaded correctly or not, null until known
 */
class UploadImageModel(val routeId: String, val byteArray: ByteArray?, val uuid: String, var newImageUri: Uri, var isUploaded: Boolean? = null)
