/*
 * Registers QuestionnaireViewModel for Hilt's view model lookup. BindsModule puts the class into a
 * ViewModel map keyed by its class name. KeyModule adds that same name to a set of strings.
 */
package se.talrolor.garraro.ui.onboarding.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuestionnaireViewModel_HiltModules {
  private QuestionnaireViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same fully qualified name that KeyModule.provide() returns, so both
     * entries point to one class.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.onboarding.screens.QuestionnaireViewModel")
    public abstract ViewModel binds(QuestionnaireViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.onboarding.screens.QuestionnaireViewModel";
    }
  }
}
