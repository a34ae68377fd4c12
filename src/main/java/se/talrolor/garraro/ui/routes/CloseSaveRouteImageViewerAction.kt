/*
 * Closes the fragment's image viewer when invoked, and does nothing while the viewer is null.
 */
package se.talrolor.garraro.ui.routes

internal class CloseSaveRouteImageViewerAction   // Function0
    (
    private val fragment: SaveRouteFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewer?.close()
    }
}
