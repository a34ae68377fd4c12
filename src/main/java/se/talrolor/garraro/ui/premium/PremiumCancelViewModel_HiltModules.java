/*
 * Registers PremiumCancelViewModel for lookup by name. BindsModule puts it into a multibound map
 * of ViewModel under its fully qualified class name, and KeyModule adds the same string to a
 * multibound set of String keys. The two literals must match.
 */
package se.talrolor.garraro.ui.premium;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PremiumCancelViewModel_HiltModules {
  private PremiumCancelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.premium.PremiumCancelViewModel")
    public abstract ViewModel binds(PremiumCancelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.premium.PremiumCancelViewModel";
    }
  }
}
