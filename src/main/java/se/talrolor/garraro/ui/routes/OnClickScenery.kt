/*
 * Callback that receives the scenery item the user picked.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.local.SceneryItem

fun interface OnClickScenery {
    fun onClick(sceneryItem: SceneryItem)
}
