/*
 * Registers ShareRouteViewModel with Hilt's view-model lookup under its fully qualified class
 * name. KeyModule adds that name to a set of strings, and BindsModule maps the same string to the
 * view model as a ViewModel. Both strings must stay identical for the set entry and the map key to
 * match.
 */
package se.talrolor.garraro.ui.shareroute;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShareRouteViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the nested modules and is never instantiated.
   */
  private ShareRouteViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.shareroute.ShareRouteViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No method body is needed; Dagger takes the ShareRouteViewModel from its own binding and
     * stores it under this key.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.shareroute.ShareRouteViewModel")
    public abstract ViewModel binds(ShareRouteViewModel vm);
  }
}
