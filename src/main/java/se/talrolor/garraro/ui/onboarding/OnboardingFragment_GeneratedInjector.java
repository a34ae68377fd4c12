/*
 * Hilt component contract for injecting dependencies into an OnboardingFragment instance.
 */
package se.talrolor.garraro.ui.onboarding;

public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
