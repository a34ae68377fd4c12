/*
 * Reads the latest state at call time and asks the fragment to collapse the sheet when expanded,
 * otherwise to hide it.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.runtime.State
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ToggleExpandedOrHidden(
    private val uiState: State<PlaceBottomSheetUiState>,
    private val fragment: PlaceBottomSheetFragment
) : () -> Unit {
    override fun invoke() {
        fragment.setBottomSheetState(if (uiState.value.isExpanded) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN)
    }
}
