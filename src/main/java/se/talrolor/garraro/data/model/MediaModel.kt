/*
 * Base media entry that stores only a type and maps it to and from a "type" string entry.
 * convertToModel reads the type from a map and builds the matching subclass from that same map.
 * Subclasses can override getData.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.model.SocialFeedModels.MediaType

open class MediaModel(var type: MediaType? = null) {
    open fun getData(): HashMap<String, Any?> {
        // The enum is stored as its string so the map holds plain values; a null type stays null.
        return hashMapOf(Field.TYPE.fieldName to this.type?.type)
    }

    constructor(data: HashMap<String, Any>) : this() {
        // A string that matches none of the four listed types gives a null type.
        type = when (data[Field.TYPE.fieldName] as String) {
            MediaType.VIDEO.type -> MediaType.VIDEO
            MediaType.IMAGE.type -> MediaType.IMAGE
            MediaType.ROUTE.type -> MediaType.ROUTE
            MediaType.PLANNED_ROUTE.type -> MediaType.PLANNED_ROUTE
            else -> null
        }
    }

    enum class Field(private val value: String) : FieldEnum {
        TYPE("type");

        override val fieldName: String get() {
            return value
        }
    }

    companion object {

        /**
         * A base instance is built only to read the type; VIDEO, unmatched types and a null map
         * all return null.
         */
        fun convertToModel(data: HashMap<String, Any>?): MediaModel? {
            var model: MediaModel? = null

            if (data != null) {
                when (MediaModel(data).type)  {
                    MediaType.IMAGE ->
                        model = ImagesMediaModel(data)
                    MediaType.ROUTE ->
                        model = RouteMediaModel(data)
                    MediaType.PLANNED_ROUTE ->
                        model = PlannedRouteMediaModel(data)
                    else ->
                        model = null
                }
            }

            return model
        }
    }
}
