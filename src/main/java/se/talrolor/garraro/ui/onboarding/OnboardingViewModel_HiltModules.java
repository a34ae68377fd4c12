/*
 * Registers OnboardingViewModel with Dagger under its fully qualified name, as a ViewModel map
 * entry in BindsModule and as a string in a set of keys in KeyModule.
 */
package se.talrolor.garraro.ui.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.onboarding.OnboardingViewModel")
    public abstract ViewModel binds(OnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey in BindsModule, so the set entry and the map key name the same
      // class.
      return "se.talrolor.garraro.ui.onboarding.OnboardingViewModel";
    }
  }
}
