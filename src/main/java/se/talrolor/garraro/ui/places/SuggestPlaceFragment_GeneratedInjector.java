/*
 * Declares the single method that injects dependencies into SuggestPlaceFragment.
 */
package se.talrolor.garraro.ui.places;

public interface SuggestPlaceFragment_GeneratedInjector {
  void injectSuggestPlaceFragment(SuggestPlaceFragment suggestPlaceFragment);
}
