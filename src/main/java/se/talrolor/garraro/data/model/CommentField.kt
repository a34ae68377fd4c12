/*
 * Lists the keys of a comment's stored fields, and exposes each one through FieldEnum's fieldName,
 * which returns the same string as field.
 */
package se.talrolor.garraro.data.model

enum class CommentField (val field: String) : FieldEnum {
    USER_ID("userId"),
    USER_NAME("userName"),
    COMMENT("comment"),
    ID("id"),
    CREATED("created"),
    MEDIA("media"),
    MENTIONS("mentions"),
    DISCLAIMER("disclaimer"),
    VERSION("version"),
    USER("user");

    override val fieldName: String get() {
        return this.field
    }
}
