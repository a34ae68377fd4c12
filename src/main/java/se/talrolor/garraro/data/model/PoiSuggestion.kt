/*
 * Describes a user's request to add, edit or delete a place and flattens it into a map for saving.
 * The companion factories set PLACE as the POI type, PENDING as the status and the current time
 * for both timestamps. toSaveData nests the POI model's own map under the poi key, then adds the
 * target POI id and, for deletions, a reason map, depending on the suggestion type.
 */
package se.talrolor.garraro.data.model

import java.util.Date
import se.talrolor.garraro.ui.places.PlaceRemovalReason

data class PoiSuggestion(
    val userId: String,
    val suggestionType: PoiSuggestionType,
    val poiType: PoiType,
    val poiModel: PoiModel,
    val status: SuggestionStatus,
    val updated: Date,
    val created: Date,
) {
    fun toSaveData(): Map<String, Any> {
        val data = hashMapOf(
            PoiSuggestionField.CREATED.field to created,
            PoiSuggestionField.POI.field to poiModel.toSaveData(),
            PoiSuggestionField.POI_TYPE.field to poiType.typeName,
            PoiSuggestionField.STATUS.field to SuggestionStatus.PENDING.statusName,
            PoiSuggestionField.SUGGESTION_TYPE.field to suggestionType.typeName,
            PoiSuggestionField.UPDATED.field to updated,
            PoiSuggestionField.USER_ID.field to userId,
        )

        // Delete adds the target id plus a nested reason map keyed by description and type; Edit
        // adds only the id; Add adds neither, so its saved map has no poiId key.
        if (suggestionType is PoiSuggestionType.Delete) {
            data[PoiSuggestionField.POI_ID.field] = suggestionType.poiId
            data[PoiSuggestionField.DELETE_REASON.field] = mapOf(
                PoiSuggestionField.DESCRIPTION.field to suggestionType.description,
                PoiSuggestionField.TYPE.field to suggestionType.reasonType
            )
        } else if (suggestionType is PoiSuggestionType.Edit) {
            data[PoiSuggestionField.POI_ID.field] = suggestionType.poiId
        }

        return data
    }

    companion object {
        fun createAddPlaceSuggestion(userId: String, placePoiModel: PoiModel.PlacePoiModel) = PoiSuggestion(
            userId = userId,
            suggestionType = PoiSuggestionType.Add,
            poiType = PoiType.PLACE,
            poiModel = placePoiModel,
            status = SuggestionStatus.PENDING,
            updated = Date(),
            created = Date()
        )

        fun createEditPlaceSuggestion(userId: String, placeId: String, placePoiModel: PoiModel.PlacePoiModel) = PoiSuggestion(
            userId = userId,
            suggestionType = PoiSuggestionType.Edit(placeId),
            poiType = PoiType.PLACE,
            poiModel = placePoiModel,
            status = SuggestionStatus.PENDING,
            updated = Date(),
            created = Date()
        )

        /**
         * Unlike the add and edit factories, this one also takes a removal reason and stores only
         * its typeValue string, not the PlaceRemovalReason itself.
         */
        fun createDeletePlaceSuggestion(
            userId: String,
            placeId: String,
            description: String,
            reason: PlaceRemovalReason,
            placePoiModel: PoiModel.PlacePoiModel,
        ) = PoiSuggestion(
            userId = userId,
            suggestionType = PoiSuggestionType.Delete(placeId, description, reason.typeValue),
            poiType = PoiType.PLACE,
            poiModel = placePoiModel,
            status = SuggestionStatus.PENDING,
            updated = Date(),
            created = Date()
        )
    }
}
