/*
 * Hilt component contract for injecting dependencies into a StartingActivity instance.
 */
package se.talrolor.garraro.ui.onboarding;

public interface StartingActivity_GeneratedInjector {
  void injectStartingActivity(StartingActivity startingActivity);
}
