/*
 * Animates the portrait and landscape recenter buttons together for each button UI state. Hidden
 * fades both out to GONE with end actions that stop the borders and may restore speedometers.
 * Visible hides the speedometers, fades the buttons in and fades their borders out. Animating
 * shows the borders and starts them from the seconds left. A null state does nothing.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import android.view.ViewPropertyAnimator

import kotlin.jvm.internal.Ref

import se.talrolor.garraro.data.extensions.fadeInAnimation
import se.talrolor.garraro.data.extensions.fadeInWithAnimator
import se.talrolor.garraro.data.extensions.fadeOutAnimation
import se.talrolor.garraro.data.extensions.fadeOutWithAnimator
import se.talrolor.garraro.data.machines.RecenterButtonUIState

/**
 * The two ObjectRef holders keep each button's latest animator across calls, so every state change
 * can cancel the one still running.
 */
class RecenterButtonStateObserver(
    private val portraitAnimator: Ref.ObjectRef<ViewPropertyAnimator?>,
    private val landscapeAnimator: Ref.ObjectRef<ViewPropertyAnimator?>,
    private val fragment: NavigationFragment,
) : (RecenterButtonUIState?) -> Unit {
    override fun invoke(state: RecenterButtonUIState?) {
        when (state) {
            RecenterButtonUIState.HIDDEN -> {
                portraitAnimator.element?.cancel()
                landscapeAnimator.element?.cancel()
                // Each orientation gets its own action object, since each stops its own border and
                // shows its own speedometer.
                portraitAnimator.element = fragment.binding.recenterButton.root.fadeOutWithAnimator(
                    visibility = View.GONE,
                    action = (RecenterPortraitHiddenEnd(fragment))
                )
                landscapeAnimator.element =
                    fragment.binding.recenterButtonLandscape.root.fadeOutWithAnimator(
                        visibility = View.GONE,
                        action = (RecenterLandscapeHiddenEnd(fragment))
                    )
            }

            RecenterButtonUIState.VISIBLE -> {
                // Speedometers are hidden first, since the hidden state's actions may fade them
                // back in.
                fragment.hideAllSpeedometerViews()
                portraitAnimator.element?.cancel()
                landscapeAnimator.element?.cancel()
                portraitAnimator.element =
                    fragment.binding.recenterButton.root.fadeInWithAnimator()
                landscapeAnimator.element =
                    fragment.binding.recenterButtonLandscape.root.fadeInWithAnimator()
                fragment.binding.recenterButton.animatedBorder.fadeOutAnimation(action = (StopPortraitBorderAnimation(fragment)))
                fragment.binding.recenterButtonLandscape.animatedBorder.fadeOutAnimation(
                    action = (StopLandscapeBorderAnimation(fragment))
                )
            }

            RecenterButtonUIState.ANIMATING -> {
                // Scales the seconds left by 1000, so 5 gives 5000L, which both borders receive.
                val seconds = fragment.navigationViewModel.getSecondsLeft() * 1000L
                fragment.binding.recenterButton.animatedBorder.fadeInAnimation()
                fragment.binding.recenterButton.animatedBorder.startAnimation(seconds)
                fragment.binding.recenterButtonLandscape.animatedBorder.fadeInAnimation()
                fragment.binding.recenterButtonLandscape.animatedBorder.startAnimation(seconds)
            }

            else -> {}
        }
    }
}
