package se.talrolor.garraro.ui.routes

/**
 * Runs the image delete once the user confirms in the alert.
 */
class DeleteImageAction(private val fragment: RouteDetailFragment) : () -> Unit {
  override fun invoke(): Unit {
    ShowDeleteImageAlertAction.Companion.deleteImage(fragment)
  }
}
