/*
 * Registers SubscriptionSaleViewModel for lookup by its fully qualified class name. BindsModule
 * adds the instance to a multibound map of ViewModel under that key, and KeyModule contributes the
 * same string to a multibound set of String keys. The two literals must match.
 */
package se.talrolor.garraro.ui.premium;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionSaleViewModel_HiltModules {
  private SubscriptionSaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel")
    public abstract ViewModel binds(SubscriptionSaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.premium.SubscriptionSaleViewModel";
    }
  }
}
