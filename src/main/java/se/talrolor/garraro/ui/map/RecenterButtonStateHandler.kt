/*
 * Applies each recenter button UI state to the portrait and landscape recenter buttons, the
 * speedometer and the buttons' animated borders. The portrait button fades with a
 * ViewPropertyAnimator kept in a shared Ref. Each state change cancels that animator before
 * starting a new fade, so fades from successive states do not overlap. Views, the view model and
 * settings are read through the fragment on every call.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import android.view.ViewPropertyAnimator
import kotlin.jvm.internal.Ref
import se.talrolor.garraro.data.extensions.fadeInAnimation
import se.talrolor.garraro.data.extensions.fadeInWithAnimator
import se.talrolor.garraro.data.extensions.fadeOutAnimation
import se.talrolor.garraro.data.extensions.fadeOutWithAnimator
import se.talrolor.garraro.data.machines.RecenterButtonUIState

internal class RecenterButtonStateHandler(
    private val portraitAnimator: Ref.ObjectRef<ViewPropertyAnimator?>,
    private val fragment: MapFragment
) : (RecenterButtonUIState?) -> Unit {

    // Read through the fragment on every access so a recreated view binding is picked up
    private val binding get() = fragment.binding
    private val viewModel get() = fragment.viewModel
    private val mapSettingsRepository get() = fragment.mapSettingsRepository

    override fun invoke(recenterButtonUiState: RecenterButtonUIState?) {
        // A null state, or any state not handled below, leaves every view as it is.
        when (recenterButtonUiState) {
            RecenterButtonUIState.VISIBLE -> {
                // Stop any portrait fade still running from an earlier state so its end action
                // cannot undo this fade-in.
                portraitAnimator.element?.cancel()
                // The speedometer is always hidden while the recenter button shows; HIDDEN brings
                // it back only when the setting allows.
                binding.speedometer.root.visibility = View.GONE
                portraitAnimator.element =
                    binding.recenterButton.root.fadeInWithAnimator()
                binding.recenterButtonLandscape.root.visibility = View.VISIBLE
                // Showing the button also ends any countdown border left running from ANIMATING,
                // stopping it once the fade-out completes.
                binding.recenterButton.animatedBorder.fadeOutAnimation(
                    action = {
                        binding.recenterButton.animatedBorder.stopAnimation()
                    }
                )
                binding.recenterButtonLandscape.animatedBorder.fadeOutAnimation(
                    action = {
                        binding.recenterButtonLandscape.animatedBorder.stopAnimation()
                    }
                )
            }

            RecenterButtonUIState.HIDDEN -> {
                portraitAnimator.element?.cancel()
                // If the setting is off, the speedometer stays GONE from the VISIBLE branch.
                if (mapSettingsRepository.showSpeedometer) {
                    binding.speedometer.root.visibility = View.VISIBLE
                }
                portraitAnimator.element =
                    binding.recenterButton.root.fadeOutWithAnimator(
                        visibility = View.GONE,
                        action =
                            {
                                binding.recenterButton.animatedBorder.stopAnimation()
                            }
                    )
                // The landscape button switches instantly, while only the portrait button fades.
                binding.recenterButtonLandscape.root.visibility = View.GONE
                binding.recenterButtonLandscape.animatedBorder.stopAnimation()
            }

            RecenterButtonUIState.ANIMATING -> {
                // Seconds left become milliseconds for the border animation, for example 5 seconds
                // gives 5000.
                val duration = viewModel.getSecondsLeft() * 1000L
                // Both orientations get the same duration so their borders count down together.
                binding.recenterButton.animatedBorder.fadeInAnimation()
                binding.recenterButton.animatedBorder.startAnimation(duration)
                binding.recenterButtonLandscape.animatedBorder.fadeInAnimation()
                binding.recenterButtonLandscape.animatedBorder.startAnimation(duration)
            }

            else -> {}
        }
    }


}
