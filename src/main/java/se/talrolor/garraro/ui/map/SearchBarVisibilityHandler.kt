/*
 * Builds a setup function for the search bar from a UI state captured once. The bar is visible
 * only in the DEFAULT and PRE_PLANNING states and is GONE otherwise, and a tap on it opens the
 * place search.
 */
package se.talrolor.garraro.ui.map

import android.view.View
import android.widget.LinearLayout
import se.talrolor.garraro.data.extensions.setSafeOnClickListener

internal fun SearchBarVisibilityHandler(
    fragment: MapFragment,
    uiState: UiState
): (LinearLayout) -> Unit =
    uiState.let { currentState ->
        { it: LinearLayout ->
            val visibility = when (currentState) {
                UiState.DEFAULT, UiState.PRE_PLANNING -> View.VISIBLE
                else -> View.GONE
            }
            it.visibility = visibility

            it.setSafeOnClickListener(SearchPlaceOpenHandler(fragment))
        }
    }
