/*
 * Function object that resets a given ImageView to the garraro drawable.
 */
package se.talrolor.garraro.ui.planroute

import android.widget.ImageView
import se.talrolor.garraro.R

object TopViewBannerIconResetOne : (ImageView) -> Unit {
  override fun invoke(ImageView: ImageView) {
    ImageView.setImageResource(R.drawable.garraro)
  }
}
