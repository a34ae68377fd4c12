/*
 * Registers MapSettingsViewModel with Hilt through two Dagger modules. BindsModule adds it to a
 * ViewModel map keyed by its full class name, and KeyModule adds that same name to a string set,
 * so both literals must stay equal.
 */
package se.talrolor.garraro.ui.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapSettingsViewModel_HiltModules {
  private MapSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.map.MapSettingsViewModel")
    public abstract ViewModel binds(MapSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.map.MapSettingsViewModel";
    }
  }
}
