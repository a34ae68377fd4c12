/*
 * Key names for like records, exposed through FieldEnum's fieldName by returning each constant's
 * string.
 */
package se.talrolor.garraro.data.model

enum class LikeFields(val field: String): FieldEnum {
    ID("id"),
    USER_ID("userId"),
    USER_NAME("userName"),
    CREATED("created"),
    USER("user"); // user who created the like

    override val fieldName: String get() {
        return this.field
    }
}
