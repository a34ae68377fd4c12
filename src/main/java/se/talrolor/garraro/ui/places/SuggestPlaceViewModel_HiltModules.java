/*
 * Registers SuggestPlaceViewModel with Hilt. BindsModule places the view model in a ViewModel map
 * keyed by its class name. KeyModule contributes that same class name to a set of keys.
 */
package se.talrolor.garraro.ui.places;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SuggestPlaceViewModel_HiltModules {
  private SuggestPlaceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must remain identical to the string returned by KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.places.SuggestPlaceViewModel")
    public abstract ViewModel binds(SuggestPlaceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.places.SuggestPlaceViewModel";
    }
  }
}
