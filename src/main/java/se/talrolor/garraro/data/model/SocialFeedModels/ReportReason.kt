/*
 * Lists the report reasons; FeedPostReportModel sorts and joins their strings.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

enum class ReportReason(val reason: String) {
    INAPPROPRIATE(reason = "Inappropriate"),
    HARASSMENT(reason = "Harassment"),
    SPAM(reason = "Spam"),
    OTHER(reason = "Other")
}
