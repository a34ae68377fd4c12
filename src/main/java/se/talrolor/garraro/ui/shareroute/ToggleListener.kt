/*
 * Receives a share data item and whether its switch is now on.
 */
package se.talrolor.garraro.ui.shareroute

import se.talrolor.garraro.data.local.ShareDataItem

fun interface ToggleListener {
    fun onToggle(item : ShareDataItem, enable: Boolean)
}
