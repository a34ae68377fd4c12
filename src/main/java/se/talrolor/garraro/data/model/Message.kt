/*
 * Holds a message record mapped to and from Firestore, with a default for every field so it can be
 * built empty.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class Message(
    var read: Boolean = false,
    var sender: String? = null,
    var text: String? = null,
    var userId: String? = null,
    var created: Timestamp? = Timestamp.now()
) {
    enum class MessageField(private val field: String): FieldEnum {
        READ("read"),
        SENDER("sender"),
        TEXT("text");
        override val fieldName get() = this.field
    }

    /**
     * Builds a map of only read, sender and text keyed by MessageField names, so userId and
     * created never go through it.
     */
    fun toDefaultMessage(): HashMap<String, Any?> {
        return hashMapOf(
            MessageField.READ.fieldName to read,
            MessageField.SENDER.fieldName to sender,
            MessageField.TEXT.fieldName to text,
        )
    }
}
