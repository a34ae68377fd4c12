/*
 * Immutable snapshot of what the place sheet renders; the defaults describe an empty sheet with
 * empty strings and list, null optional fields, default buttons and a collapsed sheet.
 */
package se.talrolor.garraro.ui.places

import se.talrolor.garraro.data.model.Image
import se.talrolor.garraro.data.model.PlaceCategory

data class PlaceBottomSheetUiState(
    val placeId: String = "",
    val title: String = "",
    val category: PlaceCategory? = null,
    val address: String = "",
    val photos: List<Image> = listOf(),
    val description: String? = null,
    val website: String? = null,
    val planningButtonsState: PlaceBottomSheetPlanningButtonsState = PlaceBottomSheetPlanningButtonsState.DEFAULT,
    val isExpanded: Boolean = false,
)
