/*
 * Asks the user to confirm deleting the route image shown in the viewer. The alarm-coloured
 * primary button runs DeleteImageConfirmAction, which calls deleteImage here.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.R
import se.talrolor.garraro.ui.common.GarraroAlert

internal class DeleteImageDialogAction   // function0
    (
    private val fragment: SaveRouteFragment
) : Function0<Unit> {
    override fun invoke() {
        GarraroAlert.Builder(fragment.requireActivity())
            .setTitle(title = fragment.getString(R.string.Delete_Route_Image_Header))
            .setDescription(description = fragment.getString(R.string.Delete_Route_Image_Text))
            .setPrimaryButton(
                title = fragment.getString(R.string.Delete),
                textColor = R.color.colorAlarm,
                onClick = DeleteImageConfirmAction(fragment = fragment)
            )
            .setSecondaryButton()
            .build()
            .show()
    }

    companion object {
        fun deleteImage(fragment: SaveRouteFragment) {
            // The viewer's current position is the index of the image to delete. With no viewer it
            // returns before the view model is touched.
            val currentViewerItem = fragment.viewer?.currentPosition() ?: return
            // routeId must be non-null here or this line throws.
            fragment.viewModel.deleteRouteImage(fragment.routeId!!, currentViewerItem)
            fragment.viewer?.close()
        }
    }
}
