/*
 * Asks for confirmation before deleting a route image by showing a dialog. The dialog's delete
 * button runs DeleteImageAction, which calls the shared deleteImage helper below.
 */
package se.talrolor.garraro.ui.routes

import se.talrolor.garraro.R
import se.talrolor.garraro.ui.common.GarraroAlert

class ShowDeleteImageAlertAction(private val fragment: RouteDetailFragment) : () -> Unit {
  override fun invoke(): Unit {
    val activity = fragment.requireActivity()
    val alert = GarraroAlert.Builder(activity)
        .setTitle(fragment.getString(R.string.Delete_Route_Image_Header))
        .setDescription(fragment.getString(R.string.Delete_Route_Image_Text))
        .setPrimaryButton(
            fragment.getString(R.string.Delete),
            R.color.colorAlarm,
            DeleteImageAction(fragment)
        )
        .setSecondaryButton()
        .build()
    alert.show()
  }

  companion object {
    /**
     * Deletes the image at the viewer's current position, then closes the viewer. With no viewer,
     * nothing is deleted and the close call does nothing.
     */
    internal fun deleteImage(fragment: RouteDetailFragment): Unit {
      val viewer = fragment.viewer
      if (viewer != null) {
        val currentPosition = viewer.currentPosition()
        fragment.viewModel.deleteRouteImage(currentPosition)
      }
      fragment.viewer?.close()
    }
  }
}
