// Stand-in for the Navigation SDK v2's MapboxTurnIconManeuver view (not served): an image view that keeps its turn
// icon style and the maneuver it shows (no turn icon artwork is drawn).
package com.mapbox.navigation.ui.maneuver.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import com.mapbox.navigation.ui.maneuver.model.PrimaryManeuver

class MapboxTurnIconManeuver @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var turnIconStyle: ContextThemeWrapper? = null
        private set
    var maneuver: PrimaryManeuver? = null
        private set

    fun updateTurnIconStyle(contextThemeWrapper: ContextThemeWrapper) {
        turnIconStyle = contextThemeWrapper
    }

    fun renderPrimaryTurnIcon(maneuver: PrimaryManeuver) {
        this.maneuver = maneuver
        contentDescription = listOfNotNull(maneuver.type, maneuver.modifier).joinToString(" ")
    }
}
