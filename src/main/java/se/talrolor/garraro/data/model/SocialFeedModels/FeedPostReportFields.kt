/*
 * Names the keys under which a post report is stored; FeedPostReportModel.getData builds its map
 * from the field values of these entries.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import se.talrolor.garraro.data.model.FieldEnum

enum class FeedPostReportFields(val field: String) : FieldEnum {
    REPORTER_USER_ID(field = "reporterUserId"),
    REPORTER_USER_NAME(field = "reporterUserName"),
    REPORTED_POST_ID(field = "reportedPostId"),
    ADDITIONAL_INFORMATION(field = "additionalInformation"),
    TYPES(field = "types"),
    CREATED(field = "created"),
    UPDATED(field = "updated");

    override val fieldName: String
        get() = this.field
}
