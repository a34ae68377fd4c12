/*
 * Registers RoundTripGeneratorViewModel with Hilt. BindsModule puts the view model into a
 * ViewModel map under its fully qualified class name. KeyModule contributes the same name to a set
 * of strings.
 */
package se.talrolor.garraro.ui.roundtrip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RoundTripGeneratorViewModel_HiltModules {
  private RoundTripGeneratorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text must stay equal to the string in KeyModule.provide, so renaming the class
     * means editing both.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel")
    public abstract ViewModel binds(RoundTripGeneratorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel";
    }
  }
}
