/*
 * Holds the key strings for saved suggestion maps: top-level suggestion keys, keys inside a place
 * POI map and the delete reason's type key; DESCRIPTION serves both the POI map and the delete
 * reason map.
 */
package se.talrolor.garraro.data.model

enum class PoiSuggestionField(val field: String) {
    // Suggestion fields
    CREATED("created"),
    DELETE_REASON("deleteReason"),
    POI("poi"),
    POI_ID("poiId"),
    POI_TYPE("poiType"),
    STATUS("status"),
    SUGGESTION_TYPE("suggestionType"),
    UPDATED("updated"),
    USER_ID("userId"),
    
    // PoiModel places fields
    ADDRESS("address"),
    CATEGORY("category"),
    CATEGORY_SUGGESTION("categorySuggestion"),
    DESCRIPTION("description"),
    GOOGLE_PLACE_ID("googlePlaceId"),
    IMAGES("images"),
    LOCATION("location"),
    NAME("name"),
    WEBSITE("website"),
    
    // DeleteReason fields
    TYPE("type"),
}
