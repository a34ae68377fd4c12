/*
 * Switches the preview screen between round-trip mode and every other route preview type, based on
 * the state it is invoked with. Each change is made to both the portrait and the landscape views,
 * so they stay in step whichever orientation is showing. It reads drawables and strings through
 * the fragment, so it must only run while the fragment is attached, because requireContext throws
 * otherwise.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.databinding.PreviewRouteFragmentBinding

private class RoundTripUiUpdater(
    private val binding: PreviewRouteFragmentBinding,
    private val fragment: PreviewRouteFragment
) : Function1<TripPlannerManager.RoutePreviewType?, Unit>{
    override fun invoke(state: TripPlannerManager.RoutePreviewType?) {
        // A null state falls into the else branch, so it is shown the same way as any preview that
        // is not a round trip.
        when(state) {
            TripPlannerManager.RoutePreviewType.ROUND_TRIP -> {
                binding.roadTypeButtonContainer.visibility = View.GONE
                binding.backButton.setImageDrawable(AppCompatResources.getDrawable(
                    fragment.requireContext(),
                    R.drawable.filter_icon
                ))
                binding.backButtonLandscape.setImageDrawable(AppCompatResources.getDrawable(
                    fragment.requireContext(),
                    R.drawable.filter_icon
                ))
                // Only this branch sets the titles. The else branch leaves the title text as it
                // was.
                binding.title.text = fragment.getString(R.string.round_trip)
                binding.titleLandscape.text = fragment.getString(R.string.round_trip)
                binding.rightInfoTopText.text = fragment.getString(R.string.Duration)
                binding.rightInfoTopTextLandscape.text = fragment.getString(R.string.Duration)

                // In round-trip mode, the landscape save and start controls give way to the
                // round-trip button rows, which show in both orientations.
                binding.saveRouteButtonLandscape.visibility = View.GONE
                binding.startButtonContainerLandscape.visibility = View.GONE
                binding.roundTripButtonsContainer.visibility = View.VISIBLE
                binding.roundTripButtonsContainerLandscape.visibility = View.VISIBLE

            }
            else -> {
                // Brings back the road type selector, the waypoint list icon and the arrival time
                // label, and hides both round-trip button rows again.
                binding.roadTypeButtonContainer.visibility = View.VISIBLE
                binding.backButton.setImageDrawable(AppCompatResources.getDrawable(
                    fragment.requireContext(),
                    R.drawable.waypoint_list_icon
                ))
                binding.backButtonLandscape.setImageDrawable(AppCompatResources.getDrawable(
                    fragment.requireContext(),
                    R.drawable.waypoint_list_icon
                ))
                binding.rightInfoTopText.text = fragment.getString(R.string.Arrivaltime)
                binding.rightInfoTopTextLandscape.text = fragment.getString(R.string.Arrivaltime)
                binding.startButtonContainerLandscape.visibility = View.VISIBLE
                binding.saveRouteButtonLandscape.visibility = View.VISIBLE
                binding.roundTripButtonsContainer.visibility = View.GONE
                binding.roundTripButtonsContainerLandscape.visibility = View.GONE
            }
        }
    }
}
