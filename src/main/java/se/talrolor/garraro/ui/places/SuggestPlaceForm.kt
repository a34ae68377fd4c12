/*
 * Holds the entries of a place suggestion form; every text field starts empty, photos start as an
 * empty list, and category, categorySuggestion and location start as null.
 */
package se.talrolor.garraro.ui.places

import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.PlaceCategory

data class SuggestPlaceForm(
    val placeName: String = "",
    val address: String = "",
    val description: String = "",
    val website: String = "",
    val photos: List<PhotoListImage> = emptyList(),
    val category: PlaceCategory? = null,
    val categorySuggestion: String? = null,
    val location: Coordinate? = null
)
