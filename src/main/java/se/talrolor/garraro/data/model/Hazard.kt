/*
 * Map hazard model. parseApiHazard builds it from the hazards API model, toFeature renders it as a
 * Mapbox GeoJSON Feature, and getDefaultMixpanelProperties turns it into analytics properties.
 * equals and hashCode use a hand-picked subset of fields rather than the data-class defaults, so
 * sets or diffs of hazards treat some changes as irrelevant.
 */
package se.talrolor.garraro.data.model

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import se.talrolor.garraro.data.Analytics.MixPanelEventProperty
import java.io.Serializable
import java.util.Date

data class Hazard(
    val id: String,
    val type: HazardType,
    val coordinate: Coordinate,
    val userId: String,
    val description: String?,
    val updated: Date,
    val resolved: Boolean,
    val latestInteractionUserId: String,
    val latestInteractionType: InteractionType,
    var fetchType: HazardFetchType,
    var annotationState: HazardAnnotationState
) : Serializable {
    /**
     * Only id, type, coordinate, userId, updated, description and annotationState are compared.
     * Hazards that differ only in resolved, fetchType or latest interaction are equal. A change of
     * annotationState alone makes them unequal.
     */
    override fun equals(other: Any?): Boolean =
        other?.let {
            if (it::class.java != this::class.java) {
                return false
            }

            val otherHazard = it as? Hazard ?: return false

            otherHazard.id == this.id && otherHazard.type == this.type && otherHazard.coordinate == this.coordinate && otherHazard.userId == this.userId && otherHazard.updated == this.updated && otherHazard.description == this.description && otherHazard.annotationState == this.annotationState
        } ?: false

    /**
     * hashCode mixes in the same fields that equals compares, so equal hazards hash alike.
     */
    override fun hashCode() = (((((this.id.hashCode() * 31 + this.type.hashCode()) * 31 + this.coordinate.hashCode()) * 31 + this.userId.hashCode()) * 31 + this.description.hashCode()) * 31 + this.updated.hashCode()) * 31 + this.annotationState.hashCode()

    override fun toString(): String {
        return "Hazard(id=$id, type=$type, coordinate=$coordinate, userId=$userId, description=$description, updated=$updated, resolved=$resolved, latestInteractionUserId=$latestInteractionUserId, latestInteractionType=$latestInteractionType, fetchType=$fetchType, annotationState=$annotationState)"
    }

    /**
     * The feature carries just three properties: poiType, the type value and the annotation state
     * value, keyed by HazardPropertyName strings. The hazard id becomes the feature id, and
     * description, user and timestamps stay off the feature.
     */
    fun toFeature(): Feature {
        val jsonObject = JsonObject()
        jsonObject.addProperty("poiType", PoiType.HAZARD.typeName)
        jsonObject.addProperty(HazardPropertyName.TYPE.property, type.propertyValue)
        jsonObject.addProperty(
            HazardPropertyName.ANNOTATION_STATE.property,
            annotationState.propertyValue
        )

        return Feature.fromGeometry(coordinate.toPoint(), jsonObject, id)
    }

    /**
     * Latitude, longitude, id and the Mixpanel form of the type, keyed by MixPanelEventProperty
     * values. Callers receive a fresh mutable map they can add to.
     */
    fun getDefaultMixpanelProperties(): HashMap<String, Any> = hashMapOf(
        MixPanelEventProperty.LAT.value to coordinate.latitude,
        MixPanelEventProperty.LON.value to coordinate.longitude,
        MixPanelEventProperty.HAZARD_ID.value to id,
        MixPanelEventProperty.HAZARD_TYPE.value to type.getMixpanelType(),
    )

    companion object {
        // Every parsed hazard starts with resolved false and annotationState NONE, whatever the
        // API reports. fetchType comes from the caller so the origin of the fetch is recorded.
        fun parseApiHazard(
            apiHazard: app.garraro.hazards.models.Hazard, fetchType: HazardFetchType
        ): Hazard {
            apiHazard.latestInteraction.type
            val id = apiHazard.id.toString()
            val type = HazardType.createFromApiType(apiHazard.type)
            val coordinate = Coordinate(apiHazard.coordinate)
            val userId = apiHazard.userId
            val description = apiHazard.description
            // The API timestamp is converted through an Instant into the java.util.Date that this
            // model stores.
            val updated = Date.from(apiHazard.updated.toInstant())
            val latestInteractionUserId = apiHazard.latestInteraction.userId
            val latestInteractionType =
                InteractionType.createFromApiInteractionType(apiHazard.latestInteraction.type)

            return Hazard(
                id,
                type,
                coordinate,
                userId,
                description,
                updated,
                false,
                latestInteractionUserId,
                latestInteractionType,
                fetchType,
                HazardAnnotationState.NONE
            )
        }
    }
}
