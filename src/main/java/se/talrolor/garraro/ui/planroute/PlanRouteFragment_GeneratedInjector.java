/*
 * Declares one method that injects dependencies into a given PlanRouteFragment.
 */
package se.talrolor.garraro.ui.planroute;

public interface PlanRouteFragment_GeneratedInjector {
  void injectPlanRouteFragment(PlanRouteFragment planRouteFragment);
}
