/*
 * Styling and animation helpers for views on the route preview screen. Each button style sets
 * text, background and text colour together, so switching a button from one style to the other
 * replaces all three. startAnim loads the spinner drawable and starts it through
 * startInfiniteDrawableAnimation, and startOptionAppearingAnimation just delegates to
 * fadeInAnimation.
 */
package se.talrolor.garraro.ui.planroute

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.fadeInAnimation
import se.talrolor.garraro.data.extensions.startInfiniteDrawableAnimation

/**
 * Start-option button styles of the route preview: the chosen option is filled, the other clear.
 */
internal fun Button.colorButtonPrimary(context: Context, title: String) {
    text = title
    background = ContextCompat.getDrawable(context, R.drawable.orange_button_background)
    setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
}

internal fun Button.colorButtonClear(context: Context, title: String) {
    text = title
    background = ContextCompat.getDrawable(context, R.drawable.orange_border_button_background_no_ripple)
    setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
}

internal fun ImageView.startAnim(context: Context) {
    // Loads the drawable anew on each call before starting it.
    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.avd_square_spinner_to_empty))
    startInfiniteDrawableAnimation()
}

internal fun LinearLayout.startOptionAppearingAnimation() = fadeInAnimation()
