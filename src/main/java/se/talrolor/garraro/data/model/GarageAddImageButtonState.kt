/*
 * Plain enum with three states: ADD, CHANGE and CHANGE_DARK_ONLY.
 */
package se.talrolor.garraro.data.model

enum class GarageAddImageButtonState {
    ADD, CHANGE, CHANGE_DARK_ONLY
}
