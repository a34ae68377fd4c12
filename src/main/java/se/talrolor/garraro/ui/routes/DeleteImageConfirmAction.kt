/*
 * Serves as the delete-image dialog's confirm callback and runs the shared deleteImage logic.
 */
package se.talrolor.garraro.ui.routes

internal class DeleteImageConfirmAction    // Function0
    (
    private val fragment: SaveRouteFragment
) : Function0<Unit> {
    override fun invoke() {
        DeleteImageDialogAction.deleteImage(fragment)
    }
}
