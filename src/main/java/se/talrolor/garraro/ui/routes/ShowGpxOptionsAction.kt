package se.talrolor.garraro.ui.routes

/**
 * Opens the GPX options alert on the fragment when invoked.
 */
class ShowGpxOptionsAction(private val fragment: RouteDetailFragment) : () -> Unit {
  override fun invoke(): Unit {
    fragment.showGPXOptionsAlert()
  }
}
