/*
 * Moves the text cursor past the last character of the field.
 */
package se.talrolor.garraro.data.extensions

import android.widget.EditText

fun EditText.placeCursorToEnd() {
    setSelection(text.length)
}
