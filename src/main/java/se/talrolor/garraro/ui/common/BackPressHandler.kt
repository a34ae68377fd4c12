/*
 * Single callback an implementer runs in response to a back press.
 */
package se.talrolor.garraro.ui.common

interface BackPressHandler {
    fun onBackPress()
}
