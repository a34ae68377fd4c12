/*
 * Hilt component contract for injecting dependencies into a LandingFragment instance.
 */
package se.talrolor.garraro.ui.onboarding;

public interface LandingFragment_GeneratedInjector {
  void injectLandingFragment(LandingFragment landingFragment);
}
