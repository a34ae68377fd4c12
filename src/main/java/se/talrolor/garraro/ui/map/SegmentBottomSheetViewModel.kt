/*
 * Exposes the segment selected in the repository to a bottom sheet as LiveData. It lets the sheet
 * clear that selection or add the segment's visual center to the trip plan as a stop.
 */
package se.talrolor.garraro.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import se.talrolor.garraro.data.extensions.toCoordinateString
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.model.Segment
import se.talrolor.garraro.data.repositories.SegmentsRepository

@HiltViewModel
class SegmentBottomSheetViewModel @Inject constructor(
    private val segmentsRepository: SegmentsRepository,
    private val tripPlannerManager: TripPlannerManager,
) : ViewModel() {
    val selectedSegment: LiveData<Segment?> = segmentsRepository.selectedSegment.asLiveData()

    fun clearSelectedSegment() { segmentsRepository.setSelected(null) }

    fun addSegmentCenterAsStop() {
        // Uses the LiveData's current value, so nothing is added if no segment is selected, the
        // segment has no visual center, or no value has arrived yet.
        selectedSegment.value?.visualCenter?.let {
            tripPlannerManager.addStop(WaypointModel(it.toCoordinateString(), it))
        }
    }
}
