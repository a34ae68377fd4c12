/*
 * Holds one user's report of a feed post and turns it into two maps: analytics parameters keyed by
 * EventParameterKey and a record keyed by FeedPostReportFields names.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import com.google.firebase.Timestamp

import se.talrolor.garraro.data.model.EventParameterKey

data class FeedPostReportModel (
        var reporterUserId: String,
        var reporterUserName: String,
        var reportedPostId: String,
        var additionalInformation: String = "",
        val reasons: ArrayList<ReportReason> = arrayListOf(),
        val created: Timestamp = Timestamp.now()
){
    fun getEventParameters(): HashMap<EventParameterKey, Any> {
        // This points at the reasons list itself rather than a copy, so the sort reorders reasons,
        // and a later getData call stores the types in that order.
        val sortedReasons: ArrayList<ReportReason> = reasons
        // Only lists with more than one entry are sorted, by reason text; for example, [SPAM,
        // HARASSMENT] joins to "Harassment, Spam".
        sortedReasons.takeIf { it.size > 1 }?.also { reasonList ->
            reasonList.sortBy { it.reason }
        }
        return hashMapOf(
                Pair(EventParameterKey.postId, reportedPostId),
                Pair(EventParameterKey.reporterUserId, reporterUserId),
                Pair(EventParameterKey.reportType, sortedReasons.joinToString { it.reason })
        )
    }

    fun getData(): HashMap<String, Any>
            = hashMapOf(
            Pair(FeedPostReportFields.REPORTER_USER_ID.field, reporterUserId),
            Pair(FeedPostReportFields.REPORTER_USER_NAME.field, reporterUserName),
            Pair(FeedPostReportFields.REPORTED_POST_ID.field, reportedPostId),
            Pair(FeedPostReportFields.ADDITIONAL_INFORMATION.field, additionalInformation),
            Pair(FeedPostReportFields.TYPES.field, reasons.map { it.reason }),
            Pair(FeedPostReportFields.CREATED.field, created),
            Pair(FeedPostReportFields.UPDATED.field, created)
    )
}
