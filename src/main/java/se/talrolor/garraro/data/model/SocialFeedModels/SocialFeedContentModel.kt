/*
 * Converts a feed post's content between a Firestore-style map and this data class. The map
 * constructor builds nested media, link and Friend values from sub-maps, and getData reverses this
 * through each nested getData or mentionData. deepCopy duplicates the nested values so edits to a
 * copy leave the source alone.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import com.google.firebase.firestore.IgnoreExtraProperties

import se.talrolor.garraro.data.model.Friend

@IgnoreExtraProperties
data class SocialFeedContentModel(var title: String? = null, var description: String? = null, var media: ArrayList<SocialFeedMediaModel>? = null, var link: SocialFeedLinkModel? = null, var mentions: ArrayList<Friend> = arrayListOf()) {

    /**
     * Safe casts mean a missing key or a value of another type leaves that property at its default
     * instead of throwing.
     */
    constructor(data: HashMap<String, Any?>) : this() {
        this.title = data[SocialFeedContentFields.TITLE.fieldName] as? String
        this.description = data[SocialFeedContentFields.DESCRIPTION.fieldName] as? String
        (data[SocialFeedContentFields.MEDIA.fieldName] as? ArrayList<HashMap<String, Any>>)?.let{
            this.media = it.mapTo(arrayListOf()) { mediaData ->
                SocialFeedMediaModel(mediaData)
            }
        }
        (data[SocialFeedContentFields.LINK.fieldName] as? HashMap<String, Any?>)?.let{
            this.link = SocialFeedLinkModel(it)
        }
        (data[SocialFeedContentFields.MENTIONS.fieldName] as? ArrayList<HashMap<String, Any?>>)?.let {
            val mentionTemp =  it.mapTo(arrayListOf()) { mention->
                Friend.convertToModelFromMentionData(mention)
            }

            if (mentionTemp.isNotEmpty()) {
                this.mentions = mentionTemp as ArrayList<Friend>
            }
        }
    }

    fun deepCopy(): SocialFeedContentModel {
        // copy() is shallow, so inside apply, media still points at the source's list until it is
        // replaced here.
        return this.copy().apply {
            // Null media in the source becomes an empty list in the copy.
            media = this.media?.map { mediaData ->
                mediaData.copy()
            }?.toCollection(arrayListOf()) ?: arrayListOf()

            link = link?.copy()
            mentions = mentions.map { mention ->
                mention.copy()
            }.toCollection(arrayListOf())
        }
    }

    private fun getMediaData(): List<HashMap<String, Any?>>? {
        return media?.map { media ->
            val mediaData = media.getData()
            // Removes entries whose value is null from each media map; top-level fields below
            // still keep their nulls.
            mediaData.values.removeAll(setOf(null))
            mediaData
        }
    }

    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            SocialFeedContentFields.TITLE.field to title,
            SocialFeedContentFields.DESCRIPTION.field to description,
            SocialFeedContentFields.MEDIA.field to getMediaData(),
            SocialFeedContentFields.LINK.field to link?.getData(),
            SocialFeedContentFields.MENTIONS.field to mentions.map { mentionData ->
                mentionData.mentionData
            }
        )
    }
}
