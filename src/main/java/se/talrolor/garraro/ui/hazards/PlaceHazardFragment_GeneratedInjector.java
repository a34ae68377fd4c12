/*
 * Declares the method a Hilt component calls to inject a PlaceHazardFragment.
 */
package se.talrolor.garraro.ui.hazards;

public interface PlaceHazardFragment_GeneratedInjector {
  void injectPlaceHazardFragment(PlaceHazardFragment placeHazardFragment);
}
