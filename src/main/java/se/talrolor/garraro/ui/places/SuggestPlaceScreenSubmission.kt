/*
 * Reacts to the place suggestion submission state: success records analytics events and shows an
 * alert, error shows a toast, and other states do nothing. Analytics calls run in the caller's
 * context, while UI work is launched on the main dispatcher of this scope.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.ui.common.GarraroAlert

fun CoroutineScope.handleSubmissionState(
    uiState: State<SuggestPlaceUiState>,
    fragment: SuggestPlaceFragment
) {
    when (uiState.value.submissionState) {
        SuggestPlaceSubmissionState.SUCCESS -> {
            // Edit mode picks the change-request texts, otherwise the new-place contribution
            // texts; the same flag picks which events fire below.
            val title = if (uiState.value.isEditing) R.string.place_change_request_sent_title else R.string.place_contribution_title
            val description = if (uiState.value.isEditing) R.string.place_change_request_sent_description else R.string.place_contribution_description
            if (uiState.value.isEditing) {
                MixpanelService.Event.Places.placeEditSuggested(fragment.context, fragment.viewModel.getEditingPlaceId(), fragment.viewModel.getCurrentPoiSuggestion())
            } else {
                MixpanelService.Event.Places.placeAddSuggested(fragment.context, fragment.viewModel.getCurrentPoiSuggestion())
                // Only new places are also reported to AppsFlyer.
                AppsFlyerService.Event.placeAddSuggested(fragment.context)
            }
            // Timers are cleared on both paths, after the events are sent.
            MixpanelService.Event.clearAllTimers(fragment.context)
            launch(Dispatchers.Main) {
                GarraroAlert.Builder(fragment.requireActivity())
                    .setTitle(fragment.getString(title))
                    .setDescription(fragment.getString(description))
                    .setCancelOnOutsideClick(false)
                    .setPrimaryButton { fragment.activityCommunicator.popStack() }
                    .build().show()
            }
        }
        SuggestPlaceSubmissionState.ERROR -> {
            launch(Dispatchers.Main) {
                fragment.activityCommunicator.showToast(fragment.getString(R.string.something_went_wrong))
            }
        }
        else -> {}
    }
}
