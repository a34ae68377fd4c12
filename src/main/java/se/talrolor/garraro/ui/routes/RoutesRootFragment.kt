/*
 * Hosts the routes screens: creating its view pushes a new RoutesFragment through the inherited
 * push call and inflates the root layout, and back presses are intercepted whenever the showing
 * fragment is anything other than a RoutesFragment.
 */
package se.talrolor.garraro.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.PlannedRoute
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.ui.common.RootFragment

class RoutesRootFragment : RootFragment(R.id.map_view) {

    /**
     * onItemSelected is overloaded, so the argument's type, Route or PlannedRoute, decides which
     * handler a listener receives.
     */
    interface OnItemSelectedListener  {
        fun onItemSelected(item: Route)
        fun onRouteBlocked(item: Route)
        fun onRouteReported(item: Route)
        fun onItemSelected(item: PlannedRoute)
    }

    companion object {
        @JvmStatic
        fun newInstance(): RoutesRootFragment {
            return RoutesRootFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        push(RoutesFragment.newInstance())
        return inflater.inflate(R.layout.fragment_routes_root, container, false)    }

    override fun shouldInterceptOnBackPressed(): Boolean {
        return getShowingFragment() !is RoutesFragment
    }
}
