/*
 * Sets the full-day switch to the new flag, then reformats whichever of the view model's start and
 * end timestamps are set so their text uses the matching format.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.utils.timestampToDateString
import se.talrolor.garraro.databinding.PlannedRouteDetailFragmentBinding

internal class FullDayToggleAction(
    private val binding: PlannedRouteDetailFragmentBinding,
    private val fragment: PlannedRouteDetailFragment
) : (Boolean?) -> Unit {

    override fun invoke(isFullDay: Boolean?): Unit = with(binding) {
        // The non-null assertion throws if a null flag is delivered.
        fullDaySwitch.isChecked = isFullDay!!

        // The format comes from the view model's current isFullDay value rather than from the
        // argument, and an unset timestamp keeps its existing text.
        fragment.viewModel.startTimestamp.value?.let { timestamp ->
            if (fragment.viewModel.isFullDay.value == true) {
                startTimestamp.text = timestamp.timestampToDateString(fragment.fullDayFormat)
            } else {
                startTimestamp.text = timestamp.timestampToDateString(fragment.dateAndTimeFormat)
            }
        }

        fragment.viewModel.endTimestamp.value?.let { timestamp ->
            if (fragment.viewModel.isFullDay.value == true) {
                endTimestamp.text = timestamp.timestampToDateString(fragment.fullDayFormat)
            } else {
                endTimestamp.text = timestamp.timestampToDateString(fragment.dateAndTimeFormat)
            }
        }
    }
}
