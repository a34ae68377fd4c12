/*
 * Registers PlaceBottomSheetViewModel with Hilt. The view model is bound into a ViewModel map
 * under its class name, and the same name is added to a set of keys.
 */
package se.talrolor.garraro.ui.places;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaceBottomSheetViewModel_HiltModules {
  /**
   * The private constructor keeps this grouping class from being instantiated.
   */
  private PlaceBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.places.PlaceBottomSheetViewModel")
    public abstract ViewModel binds(PlaceBottomSheetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Supplies the same class-name string that BindsModule uses as its map key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.places.PlaceBottomSheetViewModel";
    }
  }
}
