/*
 * Declares the method through which Hilt injects dependencies into a
 * TrackedAndPlannedRoutesRootFragment.
 */
package se.talrolor.garraro.ui.routes;

public interface TrackedAndPlannedRoutesRootFragment_GeneratedInjector {
  void injectTrackedAndPlannedRoutesRootFragment(
      TrackedAndPlannedRoutesRootFragment trackedAndPlannedRoutesRootFragment);
}
