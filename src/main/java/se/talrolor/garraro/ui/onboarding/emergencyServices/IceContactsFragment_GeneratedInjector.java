/*
 * Declares the single method that injects dependencies into IceContactsFragment.
 */
package se.talrolor.garraro.ui.onboarding.emergencyServices;

public interface IceContactsFragment_GeneratedInjector {
  void injectIceContactsFragment(IceContactsFragment iceContactsFragment);
}
