/*
 * Shows a list of image alerts one after another in a single dialog, paged with one button. show
 * builds the dialog on the UI thread from the first alert. setButtonState then labels the button
 * Next until index reaches the last alert, where it becomes OK and dismisses. Each Next press
 * advances the shared index and rebinds the same binding to the next alert's data instead of
 * building a new dialog.
 */
package se.talrolor.garraro.ui.common

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.setSafeOnClickListener
import se.talrolor.garraro.databinding.GarraroImageAlertBinding

class GarraroMultiImageAlert(
    private val imageAlerts: List<GarraroImageAlert>,
    val isCancellable: Boolean
) {
    private var index = 0
    private lateinit var alertDialog: AlertDialog
    private lateinit var binding: GarraroImageAlertBinding

    fun show(activity: Activity) {
        // A finishing activity gets no dialog, and show returns without inflating anything.
        if (activity.isFinishing) {
            return
        }
        activity.runOnUiThread {
            binding = GarraroImageAlertBinding.inflate(LayoutInflater.from(activity))
            alertDialog =
                imageAlerts.first().setupBinding(binding, activity, isCancellable)
            imageAlerts.first().setColorizedTitleSubstring(binding)
            setButtonState(activity)
            alertDialog.window?.decorView?.setBackgroundResource(R.color.colorTransparent)
        }
    }

    private fun setButtonState(activity: Activity) {
        // With three alerts lastIndex is 2, so indices 0 and 1 show Next and index 2 shows OK.
        if (imageAlerts.lastIndex == index) {
            binding.button.text = activity.getString(R.string.OK)
            binding.button.setSafeOnClickListener {
                alertDialog.dismiss()
            }
        } else {
            binding.button.text = activity.getString(R.string.Next)
            binding.button.setSafeOnClickListener {
                handleNext(activity)
            }
        }
    }

    private fun handleNext(activity: Activity) {
        index += 1
        binding.setAlertData(imageAlerts[index])
        imageAlerts[index].setColorizedTitleSubstring(binding)
        setButtonState(activity)
    }

}
