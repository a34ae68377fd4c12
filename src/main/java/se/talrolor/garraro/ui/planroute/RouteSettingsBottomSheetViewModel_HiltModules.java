/*
 * Adds RouteSettingsBottomSheetViewModel to the multibound map of ViewModel through BindsModule,
 * keyed by its fully qualified class name. KeyModule contributes that same name to a multibound
 * set of String keys. The @StringKey value and the string returned by provide must stay equal.
 */
package se.talrolor.garraro.ui.planroute;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RouteSettingsBottomSheetViewModel_HiltModules {
  private RouteSettingsBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.planroute.RouteSettingsBottomSheetViewModel")
    public abstract ViewModel binds(RouteSettingsBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.planroute.RouteSettingsBottomSheetViewModel";
    }
  }
}
