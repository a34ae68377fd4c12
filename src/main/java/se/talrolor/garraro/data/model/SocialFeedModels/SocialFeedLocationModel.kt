/*
 * Converts a feed location between a key/value map and typed properties; the constructor reads
 * entries by each field's fieldName, and getData writes them under each field's field, keeping
 * nulls.
 */
package se.talrolor.garraro.data.model.SocialFeedModels

import com.google.firebase.firestore.GeoPoint

data class SocialFeedLocationModel(
    var coordinate: GeoPoint? = null,
    var language: String? = null,
    var region: String? = null,
    var country: String? = null,
){
    /**
     * Safe casts mean a missing or wrongly typed entry leaves that property null instead of
     * throwing.
     */
    constructor(data: HashMap<String, Any>) : this() {
        coordinate = data[SocialFeedLocationFields.COORDINATE.fieldName] as? GeoPoint
        language = data[SocialFeedLocationFields.LANGUAGE.fieldName] as? String
        region = data[SocialFeedLocationFields.REGION.fieldName] as? String
        country = data[SocialFeedLocationFields.COUNTRY.fieldName] as? String
    }

    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            SocialFeedLocationFields.COORDINATE.field to coordinate,
            SocialFeedLocationFields.LANGUAGE.field to language,
            SocialFeedLocationFields.REGION.field to region,
            SocialFeedLocationFields.COUNTRY.field to country
        )
    }
}
