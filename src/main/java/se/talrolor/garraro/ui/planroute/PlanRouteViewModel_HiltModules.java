/*
 * Registers PlanRouteViewModel with Hilt through two Dagger modules. BindsModule puts it into a
 * ViewModel map keyed by its class name, and KeyModule adds that same name to a string set, so the
 * two literals must stay identical.
 */
package se.talrolor.garraro.ui.planroute;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlanRouteViewModel_HiltModules {
  private PlanRouteViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.planroute.PlanRouteViewModel")
    public abstract ViewModel binds(PlanRouteViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.planroute.PlanRouteViewModel";
    }
  }
}
