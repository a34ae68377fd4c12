/*
 * Screen state for a removal suggestion, defaulting to submit disabled and IDLE.
 */
package se.talrolor.garraro.ui.places

data class RemovePlaceUiState(
    val submitEnabled: Boolean = false,
    val submissionState: SuggestPlaceSubmissionState = SuggestPlaceSubmissionState.IDLE,
)
