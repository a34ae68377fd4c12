/*
 * Lists the text field states, each flagging whether the field accepts input.
 */
package se.talrolor.garraro.ui.components

enum class TextFieldState(val enabled: Boolean) {
    DEFAULT(true),
    DISABLED(false),
    ERROR(true)
}
