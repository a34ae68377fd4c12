/*
 * Shows a dialog built from the image alert layout with a title, description and image. show sets
 * up the dialog through setupBinding and makes the layout's button dismiss it. setupBinding can
 * also be called alone and can override whether the dialog is cancellable.
 */
package se.talrolor.garraro.ui.common

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.colorize
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.databinding.GarraroImageAlertBinding

class GarraroImageAlert(
    val title: String,
    val description: String,
    val imageResourceId: Int,
    val isCancellable: Boolean = true,
    private val colorizeTitleSubstring: String = ""
) {

    fun show(activity: Activity) {
        // A finishing activity cannot host a new dialog window, so nothing is shown.
        if (activity.isFinishing) {
            return
        }
        activity.runOnUiThread {
            val inflater = LayoutInflater.from(activity)
            val binding: GarraroImageAlertBinding = GarraroImageAlertBinding.inflate(inflater)

            val dialog = setupBinding(binding, activity)
            binding.button.setSafeOnClickListener {
                dialog.dismiss()
            }

            dialog.window?.decorView?.setBackgroundResource(R.color.colorTransparent)
        }
    }

    /**
     * A null customIsCancellable falls back to the isCancellable value from the constructor.
     */
    fun setupBinding(binding: GarraroImageAlertBinding, activity: Activity, customIsCancellable: Boolean? = null): AlertDialog {
        binding.setAlertData(this)
        val builder = AlertDialog.Builder(activity)
            .setCancelable(customIsCancellable ?: isCancellable)
            .setView(binding.root)
        setColorizedTitleSubstring(binding)
        return builder.show()
    }

    fun setColorizedTitleSubstring(binding: GarraroImageAlertBinding) {
        // With the default empty substring the title is left as the binding set it.
        if (colorizeTitleSubstring.isNotEmpty()) {
            binding.title.text = title
            binding.title.colorize(colorizeTitleSubstring, R.color.colorPrimary)
        }
    }
}
