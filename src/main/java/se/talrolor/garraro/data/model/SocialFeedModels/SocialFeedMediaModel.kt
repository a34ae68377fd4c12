/*
 * Converts a feed media item to and from a key/value map, with getData writing the type as its
 * string.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import android.net.Uri

data class SocialFeedMediaModel(
    var id: String? = null,
    var ratio: Double = 0.0,
    var type: MediaType = MediaType.IMAGE,
    var videoLength: Long? = null,
    var uri: Uri = Uri.EMPTY
){
    /**
     * uri is neither read here nor written by getData, so it stays Uri.EMPTY.
     */
    constructor(data: HashMap<String, Any>) : this() {
        // id, ratio and type use plain casts, so a missing or differently typed value throws; only
        // videoLength may be absent.
        id = data[MediaModelField.ID.fieldName] as String
        ratio = data[MediaModelField.RATIO.fieldName] as Double
        // Only an exact match on VIDEO's type string gives VIDEO; any other string gives IMAGE.
        type = if((data[MediaModelField.TYPE.fieldName] as String) == MediaType.VIDEO.type)
            MediaType.VIDEO
        else if((data[MediaModelField.TYPE.fieldName] as String) == MediaType.IMAGE.type)
            MediaType.IMAGE
        else MediaType.IMAGE
        videoLength = data[MediaModelField.VIDEO_LENGTH.fieldName] as? Long

    }

    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            MediaModelField.ID.field to id,
            MediaModelField.RATIO.field to ratio,
            MediaModelField.TYPE.field to type.type,
            MediaModelField.VIDEO_LENGTH.field to videoLength,
        )
    }
}
