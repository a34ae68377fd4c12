/*
 * Declares the method a Hilt component calls to inject a HazardTypeSettingsFragment.
 */
package se.talrolor.garraro.ui.hazards;

public interface HazardTypeSettingsFragment_GeneratedInjector {
  void injectHazardTypeSettingsFragment(HazardTypeSettingsFragment hazardTypeSettingsFragment);
}
