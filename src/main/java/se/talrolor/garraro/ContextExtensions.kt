package se.talrolor.garraro

import android.content.Context
import android.content.res.Configuration
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

@JvmName("hideFragmentKeyboard")
fun Fragment.hideKeyboard() = hideKeyboard(this)

/**
 * Hides the soft keyboard from the focused view of the fragment's activity, or else from the
 * fragment's own view.
 */
fun hideKeyboard(fragment: Fragment) {
    val view = fragment.activity?.currentFocus ?: fragment.view ?: return
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Focuses view and opens the soft keyboard for it.
 */
fun showKeyboard(view: View) {
    view.requestFocus()
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * True when this context's configuration is in night (dark) mode.
 */
@JvmName("isContextUsingNightMode")
fun Context.isUsingNightMode(): Boolean = isUsingNightMode(this)

fun isUsingNightMode(context: Context): Boolean =
    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * A short buzz, e.g. to go with a field that shakes on invalid input.
 */
fun Fragment.vibratePhone() {
    val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
}
