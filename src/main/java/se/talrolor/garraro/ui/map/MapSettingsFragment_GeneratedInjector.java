/*
 * Declares the hook a Hilt component uses to inject a MapSettingsFragment.
 */
package se.talrolor.garraro.ui.map;

public interface MapSettingsFragment_GeneratedInjector {
  void injectMapSettingsFragment(MapSettingsFragment mapSettingsFragment);
}
