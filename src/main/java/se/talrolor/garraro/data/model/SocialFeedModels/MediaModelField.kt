/*
 * Names the keys of a media entry's data; fieldName exposes each key through FieldEnum unchanged.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import se.talrolor.garraro.data.model.FieldEnum

enum class MediaModelField(val field: String) : FieldEnum {
    RATIO(field = "ratio"),
    ID(field = "id"),
    TYPE(field = "type"),
    VIDEO_LENGTH(field = "videoLength");

    override val fieldName: String
        get() = this.field
}
