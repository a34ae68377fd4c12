/*
 * Turns a point of interest into a map of saved field names to values; the place variant keys each
 * property with PoiSuggestionField strings, saving the category by its property value and the
 * location through toGeoPoint.
 */
package se.talrolor.garraro.data.model

sealed interface PoiModel {
    data class PlacePoiModel(
        val address: String,
        val category: PlaceCategory,
        val categorySuggestion: String?,
        val description: String,
        val googlePlaceId: String,
        val images: List<String>,
        val location: Coordinate,
        val name: String,
        val website: String,
    ) : PoiModel {
        override fun toSaveData(): Map<String, Any> {
            val data = hashMapOf(
                PoiSuggestionField.ADDRESS.field to address,
                PoiSuggestionField.CATEGORY.field to category.propertyValue,
                PoiSuggestionField.DESCRIPTION.field to description,
                PoiSuggestionField.GOOGLE_PLACE_ID.field to googlePlaceId,
                PoiSuggestionField.LOCATION.field to location.toGeoPoint(),
                PoiSuggestionField.IMAGES.field to images,
                PoiSuggestionField.NAME.field to name,
                PoiSuggestionField.WEBSITE.field to website
            )

            // Added only when present, since the map holds non-null values; a null suggestion
            // leaves the key out rather than storing null.
            categorySuggestion?.let {
                data[PoiSuggestionField.CATEGORY_SUGGESTION.field] = it
            }

            return data
        }
    }

    fun toSaveData(): Map<String, Any>
}
