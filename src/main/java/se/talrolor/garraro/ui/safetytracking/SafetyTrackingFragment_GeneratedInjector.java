/*
 * Declares the single method that places injected fields into a SafetyTrackingFragment.
 */
package se.talrolor.garraro.ui.safetytracking;

public interface SafetyTrackingFragment_GeneratedInjector {
  void injectSafetyTrackingFragment(SafetyTrackingFragment data);
}
