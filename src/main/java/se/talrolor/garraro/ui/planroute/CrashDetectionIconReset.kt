/*
 * Function object that sets any given ImageView back to the garraro drawable.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView
import se.talrolor.garraro.R

object CrashDetectionIconReset : (ImageView) -> Unit {
  override fun invoke(it: ImageView) {
    it.setImageResource(R.drawable.garraro)
  }
}
