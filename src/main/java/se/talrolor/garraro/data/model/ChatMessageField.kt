/*
 * Holds the map keys that ChatMessage.parse matches against each message field.
 */
package se.talrolor.garraro.data.model

enum class ChatMessageField(val field: String) {
    CREATED("created"),
    READ("read"),
    TEXT("text"),
    USER_ID("userId"),
    MEDIA("media"),
    DISCLAIMER("disclaimer")
}
