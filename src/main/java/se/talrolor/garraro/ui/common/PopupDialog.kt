/*
 * Builds modal dialogs for the held Activity and shows each one as soon as it is built. Five of
 * the six methods chain options on GarraroAlert.Builder, wiring caller lambdas to the buttons and
 * the dismiss event. The battery dialog instead uses the platform AlertDialog with a custom
 * TextView. The only shared state is the activity, which supplies the builders' context and every
 * resource string.
 */
package se.talrolor.garraro.ui.common

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.widget.TextView

import se.talrolor.garraro.R

class PopupDialog(var activity:Activity) {


    public fun showErrorDialog(errorMessage: String?) {
        val alertDialog = GarraroAlert.Builder(activity)
            .setTitle(activity!!.getString(R.string.warning))
            .setDescription(errorMessage)
            .setIcon(R.drawable.error_triangle)
            .setPrimaryButton()
            .build()
        alertDialog.show()
    }

    public fun showOkDialog(title: String, message: String, onDismissed: () -> Unit) {
        val alertDialog = GarraroAlert.Builder(activity)
                .setTitle(title)
                .setDescription(message)
                .setPrimaryButton()
            .setOnDismiss {
                onDismissed.invoke()
            }
                .build()
        alertDialog.show()
    }

    /**
     * The default button labels are evaluated on each call from the activity's resources, so
     * omitted labels follow the current locale. Tapping outside this dialog does not close it, so
     * one of the two buttons must be pressed.
     */
    fun showErrorDialogWithShowAgainCheckbox(
        title: String, message: String,
        sharedPrefString: String,
        affirmText: String? = activity!!.getString(R.string.Continue),
        denyText: String? = activity!!.getString(R.string.Cancel),
        onPressCancel: (() -> Unit)? = null,
        onPressedContinue: () -> Unit
    ) {

        val alertDialog = GarraroAlert.Builder(activity)
            .setTitle(title)
            .setDescription(message)
            .setCancelOnOutsideClick(false)
            .setPrimaryButton(affirmText) { onPressedContinue() }
            .setSecondaryButton(denyText) {
            // onPressCancel is optional. When it is null the secondary button is still shown, and
            // pressing it runs nothing further here.
            if (onPressCancel != null)
                onPressCancel()
        }
            .setShouldShowDontShowAgain(sharedPrefString)
            .setIcon(R.drawable.error_triangle)
            .build()

        alertDialog.show()
    }

    fun showChoiceDialog(
        title: String, message: String,
        affirmText: String? = activity!!.getString(R.string.Continue),
        denyText: String? = activity!!.getString(R.string.No),
        onPressedContinue: () -> Unit
    ) {

        // No handler is given to the secondary button, so the deny choice produces no callback.
        val alertDialog = GarraroAlert.Builder(activity)
            .setTitle(title)
            .setDescription(message)
            .setPrimaryButton(affirmText) { onPressedContinue() }
            .setSecondaryButton(denyText)
            .build()

        alertDialog.show()
    }

    fun showBatteryDialog(onDismissed: () -> Unit, onPressedSettings: (Dialog) -> Unit) {
        val message = TextView(activity)
        message.text = activity!!.getText(R.string.battery_alert_text)
        // setPadding takes raw pixels, so the spacing does not scale with screen density.
        message.setPadding(32, 16, 32, 8)
        // Without LinkMovementMethod, link spans in the battery text would display but not respond
        // to taps.
        message.movementMethod = LinkMovementMethod.getInstance()
        // setCancelable(false) makes the back key leave the dialog open, so only Settings or
        // ignore ends it. Settings hands the dialog itself, cast to Dialog, to the caller.
        val builder = AlertDialog.Builder(activity)
            .setTitle(activity!!.getText(R.string.battery_alert_title))
            .setView(message)
            .setCancelable(false)
            .setPositiveButton(activity!!.getText(R.string.Settings)) { dialogInterface, _ -> onPressedSettings(dialogInterface as Dialog) }
            .setNegativeButton(activity!!.getText(R.string.ignore)) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The dialog is dismissed before onDismissed runs, so the callback sees it already
                // closing.
                onDismissed()
            }
        val dialog = builder.create()
        dialog.show()
        // AlertDialog.getButton returns null until the dialog has been shown, so the recolouring
        // must come after show().
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(activity!!.getColor(R.color.colorEditHint))
    }

    /**
     * isCancelable only controls closing by an outside tap. A null icon is passed straight to
     * setIcon.
     */
    fun showTwoChoiceDialog(title: String, message: String,
                             affirmText: String? = activity!!.getString(R.string.Yes),
                             denyText: String? = activity!!.getString(R.string.No),
                             onPressedAffirm: () -> Unit,
                             onPressedDeny: () -> Unit, icon: Int? = null, isCancelable : Boolean = true,
                             negativeColorOn : Int? = null) {

        val alertDialog = GarraroAlert.Builder(activity)
            .setTitle(title)
            .setDescription(message)
            .setPrimaryButton(affirmText) { onPressedAffirm() }
            .setSecondaryButton(denyText) { onPressedDeny() }
            .setIcon(icon)
            .setCancelOnOutsideClick(isCancelable)
            .build()

        alertDialog.show()
    }
}
