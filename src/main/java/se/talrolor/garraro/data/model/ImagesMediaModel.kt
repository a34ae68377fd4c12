/*
 * Turns a string-keyed map into a MediaModel of type IMAGE that holds a list of image entries, and
 * turns it back into a map. The secondary constructor reads the images list and builds one
 * ImageModel per element; getData writes them back under the same key, on top of the map the
 * parent's getData returns.
 */
package se.talrolor.garraro.data.model

import android.net.Uri
import se.talrolor.garraro.data.model.SocialFeedModels.MediaType

class ImagesMediaModel constructor(
    val images: ArrayList<ImageModel> = arrayListOf()
) : MediaModel() {
    enum class Field(private val value: String) : FieldEnum {
        ID("id"),
        WIDTH("width"),
        HEIGHT("height"),
        IMAGES("images");

        override val fieldName: String get() {
            return this.value
        }
    }

    class ImageModel(
        var id: String = "",
        var height: Double = 0.0,
        var width: Double = 0.0,
        var uri: Uri = Uri.EMPTY
    ) {
        /**
         * id must be a String; height decides the number type for both dimensions, so a Long
         * height of 640 becomes 640.0 and width is then read as a Long too, and a missing value or
         * another type makes the cast throw.
         */
        constructor(data: HashMap<String, Any>): this() {
            id = data[Field.ID.fieldName] as String
            if (data[Field.HEIGHT.fieldName] is Double) {
                height = data[Field.HEIGHT.fieldName] as Double
                width = data[Field.WIDTH.fieldName] as Double
            } else {
                height = (data[Field.HEIGHT.fieldName] as Long).toDouble()
                width = (data[Field.WIDTH.fieldName] as Long).toDouble()
            }
        }

        /**
         * Only id, height and width are written, so uri is not carried through this map.
         */
        fun getData(): HashMap<String, Any?> {
            val data = hashMapOf<String, Any?>()
            data[Field.ID.fieldName] = id
            data[Field.HEIGHT.fieldName] = height
            data[Field.WIDTH.fieldName] = width
            return data
        }
    }

    /**
     * Runs before the secondary constructor body, so every instance is typed IMAGE whichever
     * constructor is used.
     */
    init {
        type = MediaType.IMAGE
    }

    constructor(data: HashMap<String, Any>): this() {
        // A missing or non-list value leaves images empty; each element of a list must be a
        // string-keyed map or the cast throws.
        val array = if (data[Field.IMAGES.fieldName] is ArrayList<*>) {
            data[Field.IMAGES.fieldName] as ArrayList<*>
        } else {
            null
        }
        array?.forEach {
            images.add(ImageModel(it as HashMap<String, Any>))
        }
    }

    override fun getData(): HashMap<String, Any?> {
        val data = super.getData()
        // Stored as a list of per-image maps, the shape the secondary constructor reads back.
        data[Field.IMAGES.fieldName] = images.map {
            it.getData()
        }
        return data
    }
}
