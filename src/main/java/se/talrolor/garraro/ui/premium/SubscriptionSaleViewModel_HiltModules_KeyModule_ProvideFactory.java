/*
 * Wraps KeyModule.provide as a Factory<String> for the SubscriptionSaleViewModel key. The factory
 * is stateless, so create returns a single instance from InstanceHolder, initialized on first use.
 * provide throws if the module returns null.
 */
package se.talrolor.garraro.ui.premium;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscriptionSaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubscriptionSaleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SubscriptionSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionSaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
