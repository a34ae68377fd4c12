/*
 * Builds a PublicUser from a raw Firebase field map, requiring both fields and keeping the whole
 * map as data.
 */
package se.talrolor.garraro.data.model

data class PublicUser(
    val username: String,
    val isPremium: Boolean,
    val data: Map<String, Any?>
) {
    companion object {

        fun parseFromFirebase(data: Map<String, Any?>?): PublicUser? {
            return if (data != null) {
                // as? gives null for a missing key or another type, so an isPremium stored as the
                // string "true" yields no user at all.
                val username = data[PublicUserField.USERNAME.fieldName] as? String
                val isPremium = data[PublicUserField.IS_PREMIUM.fieldName] as? Boolean

                if (username != null && isPremium != null) {
                    PublicUser(username = username, isPremium = isPremium, data = data)

                } else {
                    return null
                }
            } else {
                null
            }
        }
    }

    enum class PublicUserField(val fieldName: String) {
        USERNAME("username"),
        IS_PREMIUM("isPremium")
    }
}
