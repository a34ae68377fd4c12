/*
 * Shows a modal dialog with one text field, an optional description, starting text and hint, and
 * primary and secondary buttons. show inflates and fills the binding on the UI thread, then builds
 * a dialog that cannot be cancelled. Both buttons clear focus, hide the keyboard and dismiss the
 * dialog, but only the primary button first passes the field's text to primaryButtonOnClick.
 * Finally the field takes focus and the keyboard is forced open.
 */
package se.talrolor.garraro.ui.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.databinding.GarraroTextInputAlertBinding

class GarraroTextInputAlert(
    val title: String,
    val description: String?,
    private val isTextRequired: Boolean,
    val activity: Activity,
    val primaryButtonTitle: String,
    secondaryButtonTitle: String? = null,
    private val startingText: String? = null,
    private val hintText: String? = null,
    internal val primaryButtonOnClick: ((String?) -> Unit)
) {
    /**
     * Falls back to the localized Cancel string when the caller gives no secondary title.
     */
    val secondaryTitle: String = secondaryButtonTitle ?: activity.getString(R.string.Cancel)

    fun show() {
        activity.runOnUiThread {
            val binding = GarraroTextInputAlertBinding
                .inflate(LayoutInflater.from(activity))
                .apply {
                    setAlertData(this@GarraroTextInputAlert)

                    val alertDialog = AlertDialog
                        .Builder(activity)
                        .setCancelable(false)
                        .setView(root)

                    // With required text, the primary button is disabled and dimmed to half alpha
                    // while the field is empty; it starts disabled and is rechecked on each change.
                    if (isTextRequired) {
                        primaryButton.isEnabled = false
                        primaryButton.alpha = 0.5f
                        textInput.editText?.doAfterTextChanged {
                            primaryButton.isEnabled = !it.isNullOrEmpty()
                            primaryButton.alpha = if (it.isNullOrEmpty()) 0.5f else 1f
                        }
                    }

                    // The qualified name checks the constructor's description string, because
                    // inside apply the bare name refers to the binding's description view.
                    if (this@GarraroTextInputAlert.description.isNullOrEmpty()) {
                        description.visibility = View.GONE
                    }

                    // This runs after the required-text listener is attached, so a non-empty
                    // starting text fires it and enables the primary button at once.
                    startingText?.let {
                        textInput.editText?.setText(it)
                    }

                    hintText?.let {
                        textInput.editText?.hint = it
                    }

                    // show returns the created dialog, whose context and window are used below for
                    // the input method service and the window token.
                    val dialog = alertDialog.show()

                    val imm: InputMethodManager =
                        dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    primaryButton.setSafeOnClickListener {
                        // The text is read at tap time and is null when the layout holds no edit
                        // text, which the nullable callback parameter allows.
                        val text = textInput.editText?.text?.toString()
                        primaryButtonOnClick(text)
                        textInput.clearFocus()
                        imm.hideSoftInputFromWindow(
                            dialog.window?.decorView?.windowToken, 0
                        )
                        dialog.dismiss()
                    }
                    secondaryButton.setSafeOnClickListener {
                        textInput.clearFocus()
                        imm.hideSoftInputFromWindow(
                            dialog.window?.decorView?.windowToken, 0
                        )
                        dialog.dismiss()
                    }

                    dialog.window?.decorView?.setBackgroundResource(R.color.colorTransparent)
                    // The field is focused before the keyboard is forced open, so typed input goes
                    // to it.
                    textInput.requestFocus()
                    imm.toggleSoftInput(
                        InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY
                    )
                }
        }
    }
}
