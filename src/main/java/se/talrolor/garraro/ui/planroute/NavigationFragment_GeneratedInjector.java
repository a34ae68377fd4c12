/*
 * Declares one method that injects dependencies into a given NavigationFragment.
 */
package se.talrolor.garraro.ui.planroute;

public interface NavigationFragment_GeneratedInjector {
  void injectNavigationFragment(NavigationFragment navigationFragment);
}
