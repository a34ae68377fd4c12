/*
 * Lists the field names of a report document, with each constant carrying its stored string in
 * field.
 */
package se.talrolor.garraro.data.model

enum class ReportField(val field: String) {
    TYPE("type"),
    REPORTER_USER_ID("reporterUserId"),
    REPORTED_DOC_ID("reportedDocId"),
    REPORTED_METADATA("reportedMetadata"),
    CREATED("created"),
    UPDATED("updated"),
    REPORT("report"),
    REASONS("reasons"),
    DESCRIPTION("description")
}
