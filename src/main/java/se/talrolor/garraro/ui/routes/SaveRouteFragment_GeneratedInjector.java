/*
 * Declares the method through which Hilt injects dependencies into a SaveRouteFragment.
 */
package se.talrolor.garraro.ui.routes;

public interface SaveRouteFragment_GeneratedInjector {
  void injectSaveRouteFragment(SaveRouteFragment saveRouteFragment);
}
