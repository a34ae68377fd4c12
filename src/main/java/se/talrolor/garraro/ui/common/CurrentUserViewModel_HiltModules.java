/*
 * Adds CurrentUserViewModel to Dagger's multibound collections. binds exposes it as a ViewModel in
 * a string-keyed map, and provide adds the matching class name to a string set. Both use the same
 * literal, built from the view model's package and class name.
 */
package se.talrolor.garraro.ui.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CurrentUserViewModel_HiltModules {
  private CurrentUserViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.common.CurrentUserViewModel")
    public abstract ViewModel binds(CurrentUserViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.common.CurrentUserViewModel";
    }
  }
}
