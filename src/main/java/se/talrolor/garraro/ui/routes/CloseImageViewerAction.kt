/*
 * Closes the fragment's image viewer and does nothing when none exists.
 */
package se.talrolor.garraro.ui.routes

class CloseImageViewerAction(private val fragment: RouteDetailFragment) : () -> Unit {
  override fun invoke(): Unit {
    fragment.viewer?.close()
  }
}
