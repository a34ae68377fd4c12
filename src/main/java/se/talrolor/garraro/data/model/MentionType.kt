/*
 * Names kinds of mention by string value; only user exists.
 */
package se.talrolor.garraro.data.model

enum class MentionType(val value: String) {
    USER("user")
}
