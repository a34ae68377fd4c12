/*
 * Invokes the fragment's deleteAndQuit, the same as the toolbar delete action.
 */
package se.talrolor.garraro.ui.routes

internal class TrackingDeleteAction
    (
    private val fragment: SaveRouteFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.deleteAndQuit()
    }
}
