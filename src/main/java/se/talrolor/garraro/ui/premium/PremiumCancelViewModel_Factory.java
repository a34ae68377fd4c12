/*
 * Builds PremiumCancelViewModel from a single FirebaseRemoteConfigManager provider. get reads the
 * provider once per view model and passes the value through newInstance, which calls the
 * constructor. The public constructor and the static create method are two equivalent ways to
 * obtain the factory.
 */
package se.talrolor.garraro.ui.premium;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;

public final class PremiumCancelViewModel_Factory implements Factory<PremiumCancelViewModel> {
  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public PremiumCancelViewModel_Factory(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public PremiumCancelViewModel get() {
    return newInstance(remoteConfigManagerProvider.get());
  }

  public static PremiumCancelViewModel_Factory create(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new PremiumCancelViewModel_Factory(remoteConfigManagerProvider);
  }

  public static PremiumCancelViewModel newInstance(
      FirebaseRemoteConfigManager remoteConfigManager) {
    return new PremiumCancelViewModel(remoteConfigManager);
  }
}
