/*
 * Holds a chat's last message, read flag, sender and text, built from a map keyed by
 * LastMessageField names.
 */
package se.talrolor.garraro.data.model

class LastMessage(
    var read: Boolean,
    val sender: String,
    val text: String
) {
    companion object {
        /**
         * All three keys must be present with the exact type or the result is null; for example,
         * read stored as the string "true" fails the Boolean cast and returns null, as does a null
         * map.
         */
        fun parseFromFirebase(data: HashMap<String, Any?>?): LastMessage? {
            if (data != null) {
                val read = data[LastMessageField.READ.fieldName] as? Boolean ?: return null
                val sender = data[LastMessageField.SENDER.fieldName] as? String ?: return null
                val text = data[LastMessageField.TEXT.fieldName] as? String ?: return null
                return LastMessage(read = read, sender = sender, text = text)
            } else {
                return null
            }
        }
    }

    enum class LastMessageField(val field: String): FieldEnum {
        READ("read"),
        SENDER("sender"),
        TEXT("text");
        override val fieldName: String get() {
            return this.field
        }
    }
}
