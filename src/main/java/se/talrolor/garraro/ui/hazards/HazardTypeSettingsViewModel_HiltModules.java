/*
 * Registers HazardTypeSettingsViewModel with Hilt's view model lookup in two parts. KeyModule adds
 * the class's fully qualified name to a set of strings. BindsModule puts the view model, typed as
 * ViewModel, into a map under the same string. Both literals must stay identical and must follow
 * the class if it is renamed or moved.
 */
package se.talrolor.garraro.ui.hazards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt adapted Dagger module that generates bindings for the {@link HazardTypeSettingsViewModel}.
 */
public final class HazardTypeSettingsViewModel_HiltModules {
  private HazardTypeSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.hazards.HazardTypeSettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.hazards.HazardTypeSettingsViewModel")
    public abstract ViewModel binds(HazardTypeSettingsViewModel vm);
  }
}
