/*
 * Makes PlaceHazardViewModel known to Hilt's view model lookup. KeyModule contributes the class's
 * fully qualified name to a set of strings. BindsModule binds the view model as a ViewModel into a
 * map keyed by the same name. The two string literals must match each other and the class's real
 * package and name.
 */
package se.talrolor.garraro.ui.hazards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt adapted Dagger module that generates bindings for the {@link PlaceHazardViewModel}.
 */
public final class PlaceHazardViewModel_HiltModules {
  private PlaceHazardViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.hazards.PlaceHazardViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.hazards.PlaceHazardViewModel")
    public abstract ViewModel binds(PlaceHazardViewModel vm);
  }
}
