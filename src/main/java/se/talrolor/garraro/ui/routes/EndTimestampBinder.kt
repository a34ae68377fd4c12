/*
 * Shows the end timestamp on the detail screen. A set value appears at full opacity, formatted
 * with the fragment's full-day or date-and-time format. A null value shows the optional-date
 * prompt at half opacity.
 */
package se.talrolor.garraro.ui.routes

import com.google.firebase.Timestamp

import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.timestampToDateString
import se.talrolor.garraro.databinding.PlannedRouteDetailFragmentBinding

public class EndTimestampBinder(
    private val binding: PlannedRouteDetailFragmentBinding,
    private val fragment: PlannedRouteDetailFragment
) : (Timestamp?) -> Unit {

    override fun invoke(timestamp: Timestamp?) = with(binding) {
        timestamp?.let {
            endTimestampContainer.alpha = 1.0f
            // Only an explicit true selects the full-day format; false or a null flag falls
            // through to the date-and-time format.
            if (fragment.viewModel.isFullDay.value == true) {
                endTimestamp.text = it.timestampToDateString(fragment.fullDayFormat)
            } else {
                endTimestamp.text = it.timestampToDateString(fragment.dateAndTimeFormat)
            }
        } ?: run {
            endTimestamp.text = fragment.getString(R.string.choose_date_optional)
            endTimestampContainer.alpha = 0.5f
        }
    }
}
