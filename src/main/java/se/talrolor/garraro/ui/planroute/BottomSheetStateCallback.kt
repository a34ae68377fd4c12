/*
 * Keeps the more-options button and the waypoint list in step with the bottom sheet. When the
 * sheet expands or collapses, it swaps the button label, sets the arrow rotation and sets the
 * list's bottom padding. That padding is the visible sheet height plus getSizeInDp(context, 8).
 * While the sheet slides, it rotates the arrow between the two resting angles.
 */
package se.talrolor.garraro.ui.planroute

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.getSizeInDp

private class BottomSheetStateCallback(private val fragment: PlanRouteFragment): BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val padding: Int
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                fragment.binding.bottomSheet.moreOptionsButton.setButtonText(fragment.getString(R.string.show_less))
                fragment.binding.bottomSheet.moreOptionsButton.icon.rotation = 0f
                padding = bottomSheet.height
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                fragment.binding.bottomSheet.moreOptionsButton.setButtonText(fragment.getString(R.string.more_options))
                fragment.binding.bottomSheet.moreOptionsButton.icon.rotation = 180f
                padding = fragment.binding.bottomSheet.topContentContainer.height
            }
            else -> return
        }

        fragment.binding.waypointList.setPadding(
            fragment.binding.waypointList.paddingLeft,
            fragment.binding.waypointList.paddingTop,
            fragment.binding.waypointList.paddingRight,
            padding + getSizeInDp(fragment.requireContext(), 8)
        )
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Negative offsets, where the sheet moves below collapsed, are ignored. For example,
        // offset 0.5 gives 90 degrees, halfway between 180 when collapsed and 0 when expanded.
        if (slideOffset >= 0) {
            fragment.binding.bottomSheet.moreOptionsButton.icon.rotation = 180 * (1 - slideOffset)
        }
    }
}
