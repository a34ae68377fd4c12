package se.talrolor.garraro.ui.routes

/**
 * Deletes the route shown by the fragment when invoked.
 */
class DeleteRouteAction(private val fragment: RouteDetailFragment) : () -> Unit {
  override fun invoke(): Unit {
    fragment.deleteRoute()
  }
}
