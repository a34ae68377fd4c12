/*
 * Holds who may view safety tracking, whether it is on and the current tracking id, and turns them
 * into a field-name map for saving.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.firestore.IgnoreExtraProperties
import java.io.Serializable

@IgnoreExtraProperties
data class PrivateSafetyTrackingModel(
    var whoCanViewSafetyTracking: ArrayList<String> = arrayListOf(),
    @JvmField var isSafetyTrackingEnabled: Boolean = false,
    var currentSafetyTrackingId: String? = null
) {

    /**
     * Keys come from SafetyTrackingField; a null tracking id stays in the map as a null value
     * rather than being dropped.
     */
    fun getSaveData(): Map<String, Serializable?> {
        return mapOf<String, Serializable?>(
            Pair(SafetyTrackingField.WHO_CAN_VIEW_SAFETY_TRACKING.field, whoCanViewSafetyTracking),
            Pair(SafetyTrackingField.IS_SAFETY_TRACKING_ENABLED.field, isSafetyTrackingEnabled),
            Pair(SafetyTrackingField.CURRENT_SAFETY_TRACKING_ID.field, currentSafetyTrackingId),
        )
    }
}
