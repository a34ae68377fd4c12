/*
 * Registers EditPlaceMapLocationViewModel with Hilt. The class goes into a ViewModel map keyed by
 * its fully qualified name, and that same name goes into a set of keys.
 */
package se.talrolor.garraro.ui.places;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditPlaceMapLocationViewModel_HiltModules {
  private EditPlaceMapLocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey value matches the string KeyModule.provide() returns, so the map entry and the
     * set entry name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.places.EditPlaceMapLocationViewModel")
    public abstract ViewModel binds(EditPlaceMapLocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.places.EditPlaceMapLocationViewModel";
    }
  }
}
