package se.talrolor.garraro.data.local

/**
 * A class used in order to locally save images taken on your routes
 *
 * @param uuid the unique identifier of the image
 * @param mediaRef the reference to the image
 * @param isDeleted if this image has been deleted or not
 */
open class RouteImage(
     val uuid: String,
     val mediaRef: Any?,
     var isDeleted: Boolean = false,
)
