/*
 * Describes a social post activity; the image, comment and comment id may each be absent.
 */
package se.talrolor.garraro.data.model

data class SocialPostDetails(
    val postId: String,
    val firstImageId: String?,
    val comment: String?,
    val commentId: String?,
    val postUserId: String
) :
    ActivityDetailsModel
