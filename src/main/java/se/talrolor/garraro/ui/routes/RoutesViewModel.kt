/*
 * Keeps route screen state in a ViewModel so it outlives configuration changes: the chosen route
 * or planned route, its line string, tab title, save flag and light and dark images.
 */
package se.talrolor.garraro.ui.routes

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.Route

class RoutesViewModel : ViewModel() {

    var route: Route? = null
    
    var plannedRoute: PlannedRoute? = null
    
    var plannedRouteLineString: String? = null

    var topTabTitle: String? = null
    
    var shouldOpenSaveRoute = true

    var lightRouteImage: Bitmap? = null
    var darkRouteImage: Bitmap? = null

    fun setTabTitle(text: String) {
        topTabTitle = text
    }
}
