/*
 * Declares the single method that injects dependencies into PlaceBottomSheetFragment.
 */
package se.talrolor.garraro.ui.places;

public interface PlaceBottomSheetFragment_GeneratedInjector {
  void injectPlaceBottomSheetFragment(PlaceBottomSheetFragment placeBottomSheetFragment);
}
