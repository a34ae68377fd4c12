/*
 * Shows a standard alert dialog from options gathered by the nested Builder, which starts from
 * default titles, colours and flags, and its build copies every option into the private
 * constructor. show first checks an optional "don't show again" preference and, if it is set, runs
 * the primary action without showing anything. Otherwise it inflates the alert layout on the UI
 * thread, shows it as an AlertDialog, hands this instance to the binding and wires both buttons.
 * Only the primary button saves the checkbox state, and either button dismisses the dialog unless
 * cancel-on-action was turned off.
 */
package se.talrolor.garraro.ui.common

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import androidx.preference.PreferenceManager
import se.talrolor.garraro.R
import se.talrolor.garraro.databinding.GarraroAlertBinding

/**
 * A class for showing a standard alert in the app
 *
 * The features you can customise is:
 * 1. The title text (set null for no title)
 * 2. The description text (set null for no description)
 * 3. The Primary Button Title (set null for "OK")
 * 4. The Primary Button Text colour
 * 5. The Primary Button onTap
 * 6. The Secondary Button Title (set null for "Cancel")
 * 7. The Secondary Button Text colour
 * 8. The Secondary Button onTap
 * 9. Whether the alert is cancellable when user taps outside the alert
 * 10. An icon above the title
 * 11. Whether the button should auto-dismiss when the button is tapped
 */
class GarraroAlert private constructor(
    private val activity: Activity,
    val iconId: Int?,
    val title: String?,
    val description: String?,
    val primaryButtonTitle: String,
    val secondaryButtonTitle: String,
    private val primaryButtonOnClick: (() -> Unit)?,
    private val secondaryButtonOnClick: (() -> Unit)?,
    val primaryButtonTextColor: Int,
    val secondaryButtonTextColor: Int,
    private val sharedPrefString: String?,
    private val cancelOnOutsideClick: Boolean,
    var hasPrimaryButton: Boolean,
    var hasSecondaryButton: Boolean,
    var hasIcon: Boolean,
    private var onDismiss: (() -> Unit)?,
    var hasDontShowAgain: Boolean,
    private val cancelOnAction: Boolean
) {
    companion object {
        /**
         * Shows an alert with the error icon and an optional title and description, plus only a
         * primary button with the default OK title and no action.
         */
        fun showErrorAlert(activity: Activity, title: String? = null, description: String? = null) {
            Builder(activity).setIcon(R.drawable.error_triangle)
                .setTitle(title)
                .setDescription(description)
                .setPrimaryButton().build().show()
        }
    }

    /**
     * Used to build the [GarraroAlert] from a [Builder]
     */
    data class Builder(val activity: Activity) {
        private var title: String? = null
        private var description: String? = null
        /**
         * The default titles come from string resources and are replaced only when a button setter
         * gets a non-null title.
         */
        private var primaryButtonTitle = activity.getString(R.string.OK)!!
        private var secondaryButtonTitle = activity.getString(R.string.Cancel)!!
        /**
         * These hold colour resource ids, not colour values, and are passed to the alert
         * unchanged.
         */
        private var primaryButtonTextColor = R.color.textColor
        private var secondaryButtonTextColor = R.color.textColor
        private var cancelOnOutsideClick = true
        private var primaryButtonOnClick: (() -> Unit)? = null
        private var secondaryButtonOnClick: (() -> Unit)? = null
        private var onDismiss: (() -> Unit)? = null
        private var sharedPrefString : String? = null
        /**
         * A button is flagged present only once its setter is called, even if that call has no
         * arguments.
         */
        private var hasPrimaryButton = false
        private var hasSecondaryButton = false
        private var iconId: Int? = null
        private var hasIcon = false
        private var hasDontShowAgain = false
        private var cancelOnAction = true

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setDescription(description: String?): Builder {
            this.description = description
            return this
        }

        fun setCancelOnOutsideClick(cancelOnOutsideClick: Boolean): Builder {
            this.cancelOnOutsideClick = cancelOnOutsideClick
            return this
        }

        fun setOnDismiss(onDismiss: (() -> Unit)?): Builder {
            this.onDismiss = onDismiss
            return this
        }

        /**
         * A null id leaves any earlier icon and its flag as they were, so an icon once set cannot
         * be cleared through this call.
         */
        fun setIcon(iconId: Int?): Builder {
            iconId?.let {
                this.hasIcon = true
                this.iconId = iconId
            }
            return this
        }

        /**
         * The string is the preference key that show reads and the primary button writes.
         */
        fun setShouldShowDontShowAgain(sharedPrefString : String): Builder {
            this.hasDontShowAgain = true
            this.sharedPrefString = sharedPrefString
            return this
        }

        /**
         * Each call replaces the click action, so calling again with no onClick removes an earlier
         * action.
         */
        fun setPrimaryButton(
            title: String? = null,
            textColor: Int? = null,
            onClick: (() -> Unit)? = null
        ): Builder {
            this.hasPrimaryButton = true
            title?.let {
                this.primaryButtonTitle = it
            }
            textColor?.let {
                this.primaryButtonTextColor = it
            }
            this.primaryButtonOnClick = onClick
            return this
        }

        fun setSecondaryButton(
            title: String? = null,
            textColor: Int? = null,
            onClick: (() -> Unit)? = null
        ): Builder {
            this.hasSecondaryButton = true
            title?.let {
                this.secondaryButtonTitle = it
            }
            textColor?.let {
                this.secondaryButtonTextColor = it
            }
            this.secondaryButtonOnClick = onClick
            return this
        }

        /**
         * When false, tapping either button runs its action but leaves the dialog open.
         */
        fun setCancelOnAction(cancelOnAction: Boolean): Builder {
            this.cancelOnAction = cancelOnAction
            return this
        }

        /**
         * No options are checked here, so for example a built alert with neither button flag set
         * is still accepted.
         */
        fun build() = GarraroAlert(
            activity,
            this.iconId,
            this.title,
            this.description,
            this.primaryButtonTitle,
            this.secondaryButtonTitle,
            this.primaryButtonOnClick,
            this.secondaryButtonOnClick,
            this.primaryButtonTextColor,
            this.secondaryButtonTextColor,
            this.sharedPrefString,
            this.cancelOnOutsideClick,
            this.hasPrimaryButton,
            this.hasSecondaryButton,
            this.hasIcon,
            this.onDismiss,
            this.hasDontShowAgain,
            this.cancelOnAction
        )
    }

    /**
     * This function shows the alert on screen
     */
    fun show() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // The preference is read on the calling thread, and on this skip path the primary action
        // runs right here and onDismiss is never called.
        if (hasDontShowAgain && preferences.getBoolean(sharedPrefString, false)) {
            primaryButtonOnClick?.invoke()
            return
        }

        // View and dialog work must run on the UI thread, so show can be called from any thread.
        activity.runOnUiThread {
            // No parent is given because the dialog supplies the container for this view.
            val view = LayoutInflater.from(activity).inflate(R.layout.garraro_alert, null)
            val binding: GarraroAlertBinding =
                GarraroAlertBinding.bind(view)

            // setCancelable also controls the back key, not just touches outside the dialog, and
            // the dismiss listener fires for every dismissal, including one caused by a button.
            val dialog = AlertDialog.Builder(activity)
                .setCancelable(cancelOnOutsideClick)
                .setView(view).setOnDismissListener { onDismiss?.invoke() }
                .show()

            // Here this is the GarraroAlert, not the lambda, so the layout reads the alert's
            // public fields such as the titles and has* flags.
            binding.setAlertData(this)

            binding.primaryButton.setOnClickListener {
                if (hasDontShowAgain) {
                    // The checkbox state is written whether ticked or not, so unticking and
                    // tapping the primary button clears an earlier choice, while apply writes it
                    // in the background.
                    preferences.edit().let {
                        it.putBoolean(sharedPrefString, binding.dontShowAgain.isChecked)
                        it.apply()
                    }
                }
                // The action runs before dismissal, so onDismiss fires after the primary action
                // when cancelOnAction is true.
                primaryButtonOnClick?.invoke()
                if (cancelOnAction) {
                    dialog.dismiss()
                }
            }

            // The secondary button never writes the preference, so tapping it ignores the
            // checkbox.
            binding.secondaryButton.setOnClickListener {
                secondaryButtonOnClick?.invoke()
                if (cancelOnAction) {
                    dialog.dismiss()
                }
            }
            // Clears the default dialog window background so the rounded layout from garraro_alert
            // is the only visible frame.
            dialog.window?.decorView?.setBackgroundResource(R.color.colorTransparent)
        }
    }
}
