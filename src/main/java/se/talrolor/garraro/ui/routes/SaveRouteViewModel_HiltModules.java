/*
 * Registers SaveRouteViewModel with Hilt. BindsModule puts it into a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a set of strings.
 */
package se.talrolor.garraro.ui.routes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SaveRouteViewModel_HiltModules {
  private SaveRouteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string KeyModule.provide returns must stay identical through any rename.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.routes.SaveRouteViewModel")
    public abstract ViewModel binds(SaveRouteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.routes.SaveRouteViewModel";
    }
  }
}
