/*
 * Declares the single method that places injected fields into a SettingsActivity.HeaderFragment.
 */
package se.talrolor.garraro.ui.settings;

public interface SettingsActivity_HeaderFragment_GeneratedInjector {
  void injectSettingsActivity_HeaderFragment(SettingsActivity.HeaderFragment data);
}
