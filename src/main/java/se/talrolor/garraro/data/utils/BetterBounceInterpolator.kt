/*
 * Bounce easing: a cosine ripple whose amplitude is scaled by a quadratic envelope, going from 0
 * at x = 0 to 1 at x = 1, where the envelope is 0.
 */
package se.talrolor.garraro.data.utils

import android.view.animation.Interpolator
import kotlin.math.abs
import kotlin.math.cos

class BetterBounceInterpolator(private val bounces: Int, private val energy: Double) :
    Interpolator {
    override fun getInterpolation(x: Float): Float {
        return (1.0 + -abs(cos((bounces * 10 * x / Math.PI))) * getCurveAdjustment(x)).toFloat()
    }

    private fun getCurveAdjustment(x: Float): Double {
        return -(x * x + 2.0 * (1 - x) * x * energy) + 1.0
    }
}
