/*
 * Starts navigation through the fragment's map communicator, registering the fragment's route
 * progress, banner, voice instruction, location and off-route observers.
 */
package se.talrolor.garraro.ui.planroute

internal fun startNavigation(fragment: NavigationFragment) {
  with(fragment) {
    mapCommunicator.startNavigation(
      routeProgressObserver,
      bannerInstructionObserver,
      voiceInstructionsObserver,
      true,
      locationObserver,
      offRouteProgressObserver
    )
  }
}
