/*
 * Declares how a component injects dependencies into a SearchPlaceFragment.
 */
package se.talrolor.garraro.ui.planroute;

public interface SearchPlaceFragment_GeneratedInjector {
  void injectSearchPlaceFragment(SearchPlaceFragment searchPlaceFragment);
}
