/*
 * Builds moderation reports for three kinds of content (a user, a tracked route and a social post)
 * and turns them into a map that can be written to Firestore. Each companion factory sets created
 * and updated to the same current time. It uses the reported entity's id as reportedDocId and
 * copies selected fields of that entity into reportedMetadata. getData then converts the dates to
 * Firebase Timestamps and nests the reasons and description under a separate report sub-map.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import java.util.Date
import se.talrolor.garraro.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.garraro.data.model.SocialFeedModels.MediaType
import se.talrolor.garraro.data.model.SocialFeedModels.ReportReason
import se.talrolor.garraro.ui.report.ReportType

/**
 * reportedMetadata values are typed Any? because the factories put nullable entity fields into it
 * without defaults.
 */
data class ReportModel(
    val type: ReportType,
    val reporterUserId: String,
    val reportedDocId: String,
    val created: Date,
    val updated: Date,
    val reasons: List<ReportReason>,
    val description: String,
    val reportedMetadata: Map<String, Any?>
) {
    companion object {
        fun createWithUser(
            reporterUserId: String,
            reasons: List<ReportReason>,
            description: String,
            reportedUser: UserModel
        ): ReportModel {
            // A null userId becomes an empty reportedDocId, while the metadata still stores the
            // raw null under "userId". A null bio is stored as an empty string.
            return ReportModel(
                ReportType.USER, reporterUserId, reportedUser.userId ?: "",
                Date(), Date(),
                reasons, description,
                mapOf(
                    "userId" to reportedUser.userId,
                    "userName" to reportedUser.fullName,
                    "bio" to (reportedUser.bio ?: ""),
                    "memberSince" to reportedUser.memberSince
                )
            )
        }
        fun createWithRoute(
            reporterUserId: String,
            reasons: List<ReportReason>,
            description: String,
            reportedRoute: Route
        ): ReportModel {
            // A null route id is handled the same way as a user id: it becomes an empty
            // reportedDocId but stays null under "routeId".
            return ReportModel(
                ReportType.TRACKED_ROUTE, reporterUserId, reportedRoute.id ?: "",
                Date(), Date(),
                reasons, description,
                mapOf(
                    "routeId" to reportedRoute.id,
                    "name" to reportedRoute.name,
                    "description" to reportedRoute.description,
                    "userName" to reportedRoute.username,
                    "userId" to reportedRoute.userId
                )
            )
        }
        fun createWithPost(
            reporterUserId: String,
            reasons: List<ReportReason>,
            description: String,
            reportedPost: FeedPostModel
        ): ReportModel {
            // nrOfImages counts only media whose type is IMAGE and is 0 when media is null. For
            // example, two images and one video give 2.
            return ReportModel(
                ReportType.SOCIAL_POST, reporterUserId, reportedPost.id,
                Date(), Date(),
                reasons, description,
                mapOf(
                    "created" to reportedPost.created,
                    "description" to reportedPost.content.description,
                    "link" to reportedPost.hasLink(),
                    "nrOfComments" to reportedPost.numberOfComments,
                    "nrOfImages" to (reportedPost.content.media?.count { it.type == MediaType.IMAGE } ?: 0),
                    "nrOfLikes" to reportedPost.numberOfLikes,
                    "postId" to reportedPost.id,
                    "title" to reportedPost.content.title,
                    "userId" to reportedPost.userId,
                    "userName" to reportedPost.userName
                )
            )
        }
    }

    /**
     * Keys come from ReportField rather than from property names. Reasons are stored lowercased,
     * so a reason string "Spam" is written as "spam".
     */
    fun getData() = mapOf(
        ReportField.TYPE.field to type.firebaseValue,
        ReportField.REPORTER_USER_ID.field to reporterUserId,
        ReportField.REPORTED_DOC_ID.field to reportedDocId,
        ReportField.CREATED.field to Timestamp(created),
        ReportField.UPDATED.field to Timestamp(updated),
        ReportField.REPORTED_METADATA.field to reportedMetadata,
        ReportField.REPORT.field to mapOf(
            ReportField.REASONS.field to reasons.map { it.reason.lowercase() },
            ReportField.DESCRIPTION.field to description
        )
        )

}
