/*
 * Supplies the key string for OnboardingViewModel: get and the static provide both return
 * KeyModule.provide() after a non-null check that throws on null, and create hands out one shared
 * instance held in a holder class that loads on first use.
 */
package se.talrolor.garraro.ui.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless provider of the OnboardingViewModel key, shared through a single instance.
 */
public final class OnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OnboardingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
