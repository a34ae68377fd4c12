/*
 * Builds a click handler that closes the bottom sheet and pushes the place search screen with
 * slide-up and slide-down animations.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.planroute.SearchPlaceFragment

internal fun SearchPlaceOpenHandler(fragment: MapFragment): (View) -> Unit =
    fragment.let { fragment ->
        { it: View ->
            fragment.tabActivityCommunicator.closeBottomSheet()
            // Passes the index of the last waypoint, for example 3 waypoints give 2, and an empty
            // list gives -1.
            fragment.mapRootFragment.push(
                SearchPlaceFragment.newInstance(
                    fragment.viewModel.routeSettings.value.waypoints.size - 1
                ),
                enterAnimation = R.animator.slide_up,
                exitAnimation = R.animator.slide_down
            )
        }
    }
