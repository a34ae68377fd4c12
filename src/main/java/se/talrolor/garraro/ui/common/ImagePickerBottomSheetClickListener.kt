package se.talrolor.garraro.ui.common

import se.talrolor.garraro.data.managers.ImagePickerOption

/**
 * Receives the source chosen in the image picker bottom sheet.
 */
interface ImagePickerBottomSheetClickListener {
    /**
     * Called once per choice. The sheet dismisses itself right after.
     */
    fun optionClicked(option: ImagePickerOption)
}
