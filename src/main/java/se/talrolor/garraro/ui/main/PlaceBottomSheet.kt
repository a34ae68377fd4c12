/*
 * Shows a fragment in the bottom sheet container. It first sizes the container to fill its parent
 * or to wrap its content according to fullHeight, then replaces whatever fragment the container
 * held.
 */
package se.talrolor.garraro.ui.main

import android.view.ViewGroup

fun placeBottomSheet(
    activity: MainActivity,
    bottomSheetFragment: BottomSheetFragment,
    fullHeight: Boolean,
) {
    with(activity.binding.bottomSheetContainer) {
        // Assigning layoutParams back after changing the height makes the view apply the new size.
        layoutParams = layoutParams.also { params ->
            params.height = if (fullHeight) ViewGroup.LayoutParams.MATCH_PARENT
            else ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
    activity.supportFragmentManager.beginTransaction()
        .replace(activity.binding.bottomSheetContainer.id, bottomSheetFragment)
        .commit()
}
