/*
 * Names each suggestion kind by the string that is saved; Edit and Delete also carry the target
 * POI's id.
 */
package se.talrolor.garraro.data.model

sealed class PoiSuggestionType(val typeName: String) {
    object Add : PoiSuggestionType("Add")
    data class Edit(val poiId: String) : PoiSuggestionType("Edit")
    data class Delete(
        val poiId: String,
        val description: String,
        val reasonType: String
    ) : PoiSuggestionType("Delete")
}
