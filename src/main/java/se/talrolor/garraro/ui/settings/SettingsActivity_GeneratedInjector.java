/*
 * Declares the single method that places injected fields into a SettingsActivity.
 */
package se.talrolor.garraro.ui.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity data);
}
