/*
 * Reports which share option was picked, together with the media it is for.
 */
package se.talrolor.garraro.ui.shareroute

import se.talrolor.garraro.data.enums.ShareItem
import se.talrolor.garraro.data.model.MediaModel

interface ShareBottomSheetClickListener {
    fun onItemSelected(item: ShareItem, mediaModel: MediaModel)
}
