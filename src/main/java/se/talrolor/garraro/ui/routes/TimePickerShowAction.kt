/*
 * Click handler that shows the wrapped time picker dialog, ignoring the clicked view.
 */
package se.talrolor.garraro.ui.routes

import android.app.TimePickerDialog
import android.view.View

public class TimePickerShowAction(private val timePickerDialog: TimePickerDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        timePickerDialog.show()
    }
}
