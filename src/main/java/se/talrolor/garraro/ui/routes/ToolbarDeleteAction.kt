/*
 * Delegates to the fragment's deleteAndQuit each time it is invoked.
 */
package se.talrolor.garraro.ui.routes

internal class ToolbarDeleteAction(private val fragment: SaveRouteFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.deleteAndQuit()
    }
}
