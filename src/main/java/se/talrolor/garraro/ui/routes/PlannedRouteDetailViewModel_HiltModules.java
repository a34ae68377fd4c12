/*
 * Registers PlannedRouteDetailViewModel with Hilt. BindsModule puts it into a ViewModel map keyed
 * by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package se.talrolor.garraro.ui.routes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlannedRouteDetailViewModel_HiltModules {
  private PlannedRouteDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this StringKey equal to the literal in KeyModule.provide; a rename must touch both.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.routes.PlannedRouteDetailViewModel")
    public abstract ViewModel binds(PlannedRouteDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.routes.PlannedRouteDetailViewModel";
    }
  }
}
