/*
 * Holds a place as an immutable record built from the places API model, and converts it into a
 * GeoJSON Feature. parseApiPlace copies each API field across, and toFeature uses the location as
 * point geometry with type, category and name as properties.
 */
package se.talrolor.garraro.data.model

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import java.util.Date

data class Place constructor(
    val id: String,
    val name: String,
    val description: String?,
    val category: PlaceCategory,
    val address: String,
    val location: Coordinate,
    val images: List<Image>,
    val website: String?,
    val googlePlaceId: String?,
    val updated: Date,
    val created: Date
) {

    companion object {

        /**
         * mapNotNull drops every image for which Image.parsePlacesApiImage returns null. The API's
         * updated and created values are wrapped in Date.
         */
        fun parseApiPlace(apiPlace: app.garraro.places.models.Place): Place {
            return Place(
                id = apiPlace.id,
                name = apiPlace.name,
                description = apiPlace.description,
                category = PlaceCategory.parseApiCategory(apiPlace.category),
                address = apiPlace.address,
                location = Coordinate(apiPlace.location),
                images = apiPlace.images.mapNotNull { Image.parsePlacesApiImage(it) },
                website = apiPlace.website,
                googlePlaceId = apiPlace.googlePlaceId,
                updated = Date(apiPlace.updated),
                created = Date(apiPlace.created)
            )
        }
    }

    fun toFeature(): Feature {
        val jsonObject = JsonObject()
        // The poiType property tags the feature as a place, and categoryType carries the
        // category's propertyValue.
        jsonObject.addProperty("poiType", PoiType.PLACE.typeName)
        jsonObject.addProperty("categoryType", category.propertyValue)
        jsonObject.addProperty("placeName", name)
        // The Place id becomes the feature id, so both carry the same identifier.
        return Feature.fromGeometry(location.toPoint(), jsonObject, id)
    }
}
