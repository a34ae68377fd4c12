/*
 * Makes UserInfoNameViewModel available to Hilt's view model lookup. One module binds the class
 * into a ViewModel map under its class name. The other contributes the same name to a set of keys.
 */
package se.talrolor.garraro.ui.onboarding.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserInfoNameViewModel_HiltModules {
  /**
   * The outer class only groups the two modules, so its private constructor prevents it from being
   * instantiated.
   */
  private UserInfoNameViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.onboarding.screens.UserInfoNameViewModel")
    public abstract ViewModel binds(UserInfoNameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns exactly the string used as the map key in BindsModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.onboarding.screens.UserInfoNameViewModel";
    }
  }
}
