/*
 * Toggles the sheet by reading the latest state at call time and asking the fragment to collapse
 * it when expanded, otherwise to expand it.
 */
package se.talrolor.garraro.ui.places

import androidx.compose.runtime.State
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ToggleExpandedOrCollapsed(
    private val uiState: State<PlaceBottomSheetUiState>,
    private val fragment: PlaceBottomSheetFragment
) : () -> Unit {
    override fun invoke() {
        fragment.setBottomSheetState(if (uiState.value.isExpanded) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED)
    }
}
