package se.talrolor.garraro.data.model

/**
 * These field enums indicate the field name on Firestore
 */

enum class FriendField(val field : String) : FieldEnum {
    /**
     * These strings are the stored keys, so renaming one breaks reading data already saved.
     */
    USER_ID("userId"),
    USER_NAME("userName"),
    START_LOCATION("startLocation"),
    WORD_LENGTH("wordLength"),
    TYPE("type");

    override val fieldName : String
        get() = this.field
}
