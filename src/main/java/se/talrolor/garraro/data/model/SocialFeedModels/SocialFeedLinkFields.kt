/*
 * Keys for link maps; fieldName returns field, so reading by fieldName and writing by field use
 * the same key.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import se.talrolor.garraro.data.model.FieldEnum

enum class SocialFeedLinkFields(val field: String): FieldEnum {
    TITLE("title"),
    DESCRIPTION("description"),
    IMAGE("image"),
    URL("url"),
    SOURCE("source"),
    DURATION("duration"),
    YOUTUBE_ID("youtubeId");

    override val fieldName: String get() {
        return this.field
    }
}
