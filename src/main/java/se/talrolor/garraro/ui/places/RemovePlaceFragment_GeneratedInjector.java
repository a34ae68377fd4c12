/*
 * Declares the single method that injects dependencies into RemovePlaceFragment.
 */
package se.talrolor.garraro.ui.places;

public interface RemovePlaceFragment_GeneratedInjector {
  void injectRemovePlaceFragment(RemovePlaceFragment removePlaceFragment);
}
