/*
 * Click handler that shows the wrapped date picker dialog, ignoring the clicked view.
 */
package se.talrolor.garraro.ui.routes

import android.app.DatePickerDialog
import android.view.View

public class DatePickerShowAction(private val datePickerDialog: DatePickerDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        datePickerDialog.show()
    }
}
