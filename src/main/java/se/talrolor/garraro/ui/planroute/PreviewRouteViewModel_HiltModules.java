/*
 * Registers PreviewRouteViewModel for lookup by name. BindsModule adds the instance to a
 * multibound map of ViewModel keyed by its fully qualified class name. KeyModule adds that same
 * string to a multibound set of String keys, so the two literals must stay identical.
 */
package se.talrolor.garraro.ui.planroute;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreviewRouteViewModel_HiltModules {
  private PreviewRouteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.planroute.PreviewRouteViewModel")
    public abstract ViewModel binds(PreviewRouteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.planroute.PreviewRouteViewModel";
    }
  }
}
