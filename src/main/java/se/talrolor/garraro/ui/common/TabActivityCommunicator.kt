package se.talrolor.garraro.ui.common

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import se.talrolor.garraro.ui.main.BottomSheetFragment

/**
 * Host operations of the tab activity: tabs, badges, the tab bar and the map bottom sheet, on top
 * of the general ActivityCommunicator.
 */
interface TabActivityCommunicator : ActivityCommunicator {
    /**
     * Selects a tab of the host's tab bar by index.
     */
    fun setTab(index: Int)

    fun goToSpecificRouteTab(routeTabIndex: Int)

    fun getCurrentRootFragment(): RootFragment

    fun animateTabBarVisibility(visible: Boolean)

    /**
     * Sets the number on the badge of the tab at position.
     */
    fun updateTabBadgeAt(position: Int, number: Int)

    fun addBadgeToTabAt(position: Int)

    /**
     * Null while the activity has no sheet container yet.
     */
    fun getBottomSheetBehaviour(): BottomSheetBehavior<FrameLayout>?

    fun openBottomSheet(bottomSheetFragment: BottomSheetFragment, fullHeight: Boolean)

    /**
     * Closes whatever fragment openBottomSheet last put in the sheet.
     */
    fun closeBottomSheet()

    fun isDroppedPinActive(): Boolean
}
