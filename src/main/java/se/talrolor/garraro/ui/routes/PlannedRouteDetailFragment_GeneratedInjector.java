/*
 * Declares the method through which Hilt injects dependencies into a PlannedRouteDetailFragment.
 */
package se.talrolor.garraro.ui.routes;

public interface PlannedRouteDetailFragment_GeneratedInjector {
  void injectPlannedRouteDetailFragment(PlannedRouteDetailFragment plannedRouteDetailFragment);
}
