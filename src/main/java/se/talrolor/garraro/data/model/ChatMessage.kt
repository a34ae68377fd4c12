/*
 * Builds a chat message from a map of stored field values, copying each recognised key into its
 * property and then deciding whether the disclaimer should be shown.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import java.util.Date

data class ChatMessage (
    var created: Date? = null,
    var read: Boolean? = null,
    var text: String? = null,
    var userId: String? = null,
    var shouldShowSeen: Boolean = false,
    var media: MediaModel? = null,
    var disclaimer: Disclaimer? = null,
    var shouldShowDisclaimer: Boolean = false
) {
    companion object {
        fun parse(data: Map<String, Any>) : ChatMessage {
            val newMessage = ChatMessage()

            // Unrecognised keys are ignored. For created, read, text and userId, a value of the
            // wrong type leaves the property null rather than throwing, because each cast is a
            // safe cast.
            data.forEach { (key, value) ->
                when {
                    key == ChatMessageField.CREATED.field -> {
                        newMessage.created = (value as? Timestamp)?.toDate()
                    }
                    key == ChatMessageField.READ.field -> newMessage.read = value as? Boolean
                    key == ChatMessageField.TEXT.field -> newMessage.text = value as? String
                    key == ChatMessageField.USER_ID.field -> newMessage.userId = value as? String
                    key == ChatMessageField.MEDIA.field -> newMessage.media = MediaModel.convertToModel(value as? HashMap<String, Any>)
                    key == ChatMessageField.DISCLAIMER.field -> newMessage.disclaimer = Disclaimer(value as? HashMap<String, Any?>)
                }
            }

            // The disclaimer is shown only when it has a title and the message has no media.
            // Otherwise shouldShowDisclaimer keeps its false default.
            if (newMessage.disclaimer != null &&
                newMessage.disclaimer?.hasTitle() == true && newMessage.media == null) {
                newMessage.shouldShowDisclaimer = true
            }

            return newMessage
        }
    }
}
