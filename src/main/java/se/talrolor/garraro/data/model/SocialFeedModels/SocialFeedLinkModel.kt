/*
 * Holds a link preview and converts it to and from a map keyed by SocialFeedLinkFields. getData
 * writes every property, nulls included, under the same keys the map constructor reads.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

data class SocialFeedLinkModel(var title: String? = null, var description: String? = null, var image: String? = null, var url: String? = null, var source: String? = null, var duration: Long? = null, var youtubeId: String? = null) {

    /**
     * Absent keys or values of the wrong type leave the matching property null.
     */
    constructor(data: HashMap<String, Any?>) : this() {
        this.title = data[SocialFeedLinkFields.TITLE.fieldName] as? String
        this.description = data[SocialFeedLinkFields.DESCRIPTION.fieldName] as? String
        this.image =  data[SocialFeedLinkFields.IMAGE.fieldName] as? String
        this.url =  data[SocialFeedLinkFields.URL.fieldName] as? String
        this.source =  data[SocialFeedLinkFields.SOURCE.fieldName] as? String
        // A number stored as anything but Long, such as a Double, fails the safe cast and leaves
        // duration null.
        this.duration =  data[SocialFeedLinkFields.DURATION.fieldName] as? Long
        this.youtubeId =  data[SocialFeedLinkFields.YOUTUBE_ID.fieldName] as? String
    }

    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            SocialFeedLinkFields.TITLE.field to title,
            SocialFeedLinkFields.DESCRIPTION.field to description,
            SocialFeedLinkFields.IMAGE.field to image,
            SocialFeedLinkFields.URL.field to url,
            SocialFeedLinkFields.SOURCE.field to source,
            SocialFeedLinkFields.DURATION.field to duration,
            SocialFeedLinkFields.YOUTUBE_ID.field to youtubeId
        )
    }
}
