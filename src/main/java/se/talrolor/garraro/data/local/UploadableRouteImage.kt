package se.talrolor.garraro.data.local

/**
 * A class used in order to locally save images taken on your routes, where data is a byte array and not an Intent.
 *
 * @param uuid the unique identifier of the image, same as [RouteImage.uuid]
 * @param mediaRef the reference to the image
 * @param byteArray the image as a byte array
 */
class UploadableRouteImage(uuid: String, mediaRef: Any?, val byteArray: ByteArray): RouteImage(uuid, mediaRef) {
    /**
     * Null until an upload outcome is recorded, then true or false.
     */
    var isUploaded: Boolean? = null
}
