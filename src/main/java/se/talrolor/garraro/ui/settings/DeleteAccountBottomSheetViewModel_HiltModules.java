/*
 * Registers DeleteAccountBottomSheetViewModel with Hilt's view-model lookup under its fully
 * qualified class name. KeyModule adds that name to a set of strings, and BindsModule puts the
 * view model, typed as ViewModel, into a map under the same string. Both strings are identical, so
 * the set entry and the map key point to one view model.
 */
package se.talrolor.garraro.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeleteAccountBottomSheetViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules and is never
   * instantiated.
   */
  private DeleteAccountBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.settings.DeleteAccountBottomSheetViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no factory method of its own; Dagger supplies the
     * DeleteAccountBottomSheetViewModel from its own binding and stores it as the map value.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.settings.DeleteAccountBottomSheetViewModel")
    public abstract ViewModel binds(DeleteAccountBottomSheetViewModel vm);
  }
}
