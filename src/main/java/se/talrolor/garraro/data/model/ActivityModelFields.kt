/*
 * Enumerates the field keys of an activity record, and each constant carries its string key.
 */
package se.talrolor.garraro.data.model

enum class ActivityModelFields(val field: String) : FieldEnum {
    ID("id"),
    TYPE("type"),
    USER_ID("userId"),
    USER_NAME("userName"),
    CREATED("created"),
    RECEIVERS("receivers"),
    SEEN("seen"),
    ACKNOWLEDGED("acknowledged"),
    DETAILS("details"),
    VERSION("version");

    /**
     * Satisfies FieldEnum by returning the same string given to the constructor.
     */
    override val fieldName: String get() {
        return this.field
    }
}
