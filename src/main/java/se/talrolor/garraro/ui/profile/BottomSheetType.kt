/*
 * Parcelable enum naming two bottom sheet kinds, so one can travel in a Bundle.
 */
package se.talrolor.garraro.ui.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class BottomSheetType : Parcelable {

    CONNECTED_TO_VEHICLE,
    PART_CATEGORY,
    ;
}
