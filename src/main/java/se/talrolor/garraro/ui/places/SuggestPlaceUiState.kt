/*
 * Holds edit mode, submit enablement and submission state, which starts idle.
 */
package se.talrolor.garraro.ui.places

data class SuggestPlaceUiState(
    val isEditing: Boolean = false,
    val submitEnabled: Boolean = false,
    val submissionState: SuggestPlaceSubmissionState = SuggestPlaceSubmissionState.IDLE
)
