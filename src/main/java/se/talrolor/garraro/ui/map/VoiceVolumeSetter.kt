/*
 * Callback that, when invoked, applies the fixed voice volume it was built with through the
 * fragment's view model.
 */
package se.talrolor.garraro.ui.map

import se.talrolor.garraro.data.managers.VoiceVolume

class VoiceVolumeSetter(
    private val fragment: MapSettingsFragment,
    private val volume: VoiceVolume,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setVoiceVolume(volume)
    }
}
