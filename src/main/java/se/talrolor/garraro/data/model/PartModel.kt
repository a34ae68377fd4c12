/*
 * Holds one vehicle part as a Parcelable record, with a default on every property, and turns it
 * into maps. toMap gives a map keyed by PartField, and getEventParameters gives a smaller map
 * keyed by EventParameterKey.
 */
package se.talrolor.garraro.data.model

import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.ServerTimestamp
import kotlinx.parcelize.Parcelize
import se.talrolor.garraro.ui.profile.PartCategoryType

@Parcelize
@IgnoreExtraProperties
data class PartModel (
    var partCategory:PartCategoryType = PartCategoryType.OTHER,
    var brand:String = "",
    var model:String = "",
    @ServerTimestamp var timestamp: Timestamp = Timestamp.now(),
    var modelYear:Long = 0,
    var partId:String? = null,
    var hasImage:Boolean = false,
    var isFooterType:Boolean = false,
    var connectedToVehicleId:String = "",
    var notes:String = "",
    var isEditable:Boolean = false
): Parcelable {

    /**
     * The category goes in as its id rather than the enum value. partId, isFooterType and
     * isEditable are not put in the map.
     */
    fun toMap(): HashMap<PartField, Any> {
        val map = hashMapOf<PartField, Any>(
            PartField.CATEGORY to partCategory.id,
            PartField.BRAND to brand ,
            PartField.MODEL to model,
            PartField.CREATED to timestamp,
            PartField.YEAR to modelYear,
            PartField.CONNECTED_TO_VEHICLE to connectedToVehicleId,
            PartField.HAS_IMAGE to hasImage,
            PartField.NOTES to notes
        )
        return map
    }

    /**
     * Notes and the vehicle link become 0/1 flags. For example, notes of only spaces count as
     * blank and give 0, while any non-blank text gives 1.
     */
    fun getEventParameters(): HashMap<EventParameterKey, Any> {
        return hashMapOf(
            EventParameterKey.partBrandName to brand,
            EventParameterKey.partModelName to model,
            EventParameterKey.partModelYear to modelYear,
            EventParameterKey.partNotes to if (notes.isBlank()) 0 else 1,
            EventParameterKey.partConnectedToVehicle to if (connectedToVehicleId.isBlank()) 0 else 1
        )
    }
}
