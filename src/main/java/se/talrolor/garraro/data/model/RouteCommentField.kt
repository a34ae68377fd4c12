/*
 * Names each route comment property by the string key used in comment data maps.
 */
package se.talrolor.garraro.data.model

enum class RouteCommentField(val field: String) : FieldEnum {
    USER_ID("userId"),
    USER_NAME("username"),
    COMMENT("comment"),
    ID("id"),
    CREATED("created"),
    USER("user");

    override val fieldName: String
        get() = this.field
}
