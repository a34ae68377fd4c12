/*
 * Possible states of a place suggestion submission, read by the submission handler.
 */
package se.talrolor.garraro.ui.places

enum class SuggestPlaceSubmissionState {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR
}
