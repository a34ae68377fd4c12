/*
 * Friend pairs a user's id and name with where that user is mentioned in a text: the offset, the
 * length and the display name. mentionData writes these values into a map keyed by FriendField
 * names. convertToModelFromMentionData rebuilds a Friend from such a map, so the two must agree on
 * keys.
 */
package se.talrolor.garraro.data.model

data class Friend(
    val userId: String,
    val username: String,
    override var mentionOffset : Int = 0,
    override var mentionLength : Int = 0,
    override var mentionName : String = username,
    override var type: MentionType = MentionType.USER
) : Mentionable {

    var friendModelId: String? = null

    var friendStatus: FriendStatus = FriendStatus.NOT_FRIENDS

    /**
     * The map is built anew on each read, and its type entry is always MentionType.USER rather
     * than the type property.
     */
    val mentionData: HashMap<String, Any>
        get() = hashMapOf(
            FriendField.USER_ID.fieldName to userId,
            FriendField.USER_NAME.fieldName to username,
            FriendField.START_LOCATION.fieldName to mentionOffset,
            FriendField.WORD_LENGTH.fieldName to mentionLength,
            FriendField.TYPE.fieldName to MentionType.USER
        )

    companion object {
        fun convertToModelFromMentionData(data: HashMap<String, Any?> ?) : Friend? {
            data?.let {
                val userId = data[FriendField.USER_ID.fieldName] as String
                val username = data[FriendField.USER_NAME.fieldName] as String
                val friend = Friend(userId, username)
                // Stored numbers come back as Long, so they are narrowed to Int. A missing or
                // non-Long entry makes the cast throw.
                friend.mentionOffset = (data[FriendField.START_LOCATION.fieldName] as Long).toInt()
                friend.mentionLength = (data[FriendField.WORD_LENGTH.fieldName] as Long).toInt()
                friend.type = MentionType.USER
                return friend
            }
            return null
        }
    }
}
