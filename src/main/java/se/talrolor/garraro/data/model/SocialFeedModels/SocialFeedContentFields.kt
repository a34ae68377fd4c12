/*
 * Names the keys of feed content data; fieldName returns each key unchanged for code that uses the
 * FieldEnum interface.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import se.talrolor.garraro.data.model.FieldEnum

enum class SocialFeedContentFields(val field: String) : FieldEnum {
    TITLE(field = "title"),
    DESCRIPTION(field = "description"),
    MEDIA(field = "media"),
    MENTIONS(field = "mentions"),
    LINK(field = "link");

    override val fieldName: String
        get() = this.field
}
