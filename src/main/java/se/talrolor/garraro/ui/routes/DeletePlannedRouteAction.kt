/*
 * No-argument callback that asks the detail fragment to delete its planned route.
 */
package se.talrolor.garraro.ui.routes

import kotlin.jvm.internal.Lambda

class DeletePlannedRouteAction(private val fragment: PlannedRouteDetailFragment) :
    Lambda<Unit>(0), (() -> Unit) {

    override fun invoke() {
        fragment.deletePlannedRoute()
    }
}
