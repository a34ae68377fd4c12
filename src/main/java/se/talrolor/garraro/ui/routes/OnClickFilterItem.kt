/*
 * Callback through which a filter row reports which option was tapped.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.data.local.FilterItem

fun interface OnClickFilterItem {
    fun clickedFilterItem(filterItem: FilterItem)
}
