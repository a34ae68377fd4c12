/*
 * Declares the single method that injects dependencies into EditPlaceMapLocationFragment.
 */
package se.talrolor.garraro.ui.places;

public interface EditPlaceMapLocationFragment_GeneratedInjector {
  void injectEditPlaceMapLocationFragment(EditPlaceMapLocationFragment editPlaceMapLocationFragment);
}
