/*
 * Registers FilterRoutesViewModel with Hilt. BindsModule binds it into a ViewModel map under its
 * fully qualified class name, and KeyModule adds the same name to a set of strings.
 */
package se.talrolor.garraro.ui.routes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterRoutesViewModel_HiltModules {
  private FilterRoutesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string KeyModule.provide returns; keep the two literals in step.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.routes.FilterRoutesViewModel")
    public abstract ViewModel binds(FilterRoutesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.routes.FilterRoutesViewModel";
    }
  }
}
