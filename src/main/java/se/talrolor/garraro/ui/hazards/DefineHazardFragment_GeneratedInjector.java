/*
 * Declares the method a Hilt component calls to inject a DefineHazardFragment.
 */
package se.talrolor.garraro.ui.hazards;

public interface DefineHazardFragment_GeneratedInjector {
  void injectDefineHazardFragment(DefineHazardFragment defineHazardFragment);
}
