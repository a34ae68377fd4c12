/*
 * Registers RideUploadViewModel through two Dagger modules: one binds the view model into a map
 * under its class-name string, and the other adds that same string to a set of keys.
 */
package se.talrolor.garraro.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RideUploadViewModel_HiltModules {
  private RideUploadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string returned by provide must match for the two entries to refer to
     * one view model.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.viewmodels.RideUploadViewModel")
    public abstract ViewModel binds(RideUploadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.viewmodels.RideUploadViewModel";
    }
  }
}
