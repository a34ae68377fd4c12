/*
 * Enables or disables a button binding by passing the inverse of the stored flag to setDisabled.
 */
package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.databinding.ButtonWithIconBinding

private class PreviewButtonEnabledAction(private val enabled: Boolean) : (ButtonWithIconBinding) -> Unit {
    override fun invoke(buttonBinding: ButtonWithIconBinding) {
        buttonBinding.setDisabled(!enabled)
    }
}
