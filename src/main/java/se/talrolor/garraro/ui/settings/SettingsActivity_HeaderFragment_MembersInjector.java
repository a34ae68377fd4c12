/*
 * Fills the purchase manager and remote config manager fields of a
 * SettingsActivity.HeaderFragment. The constructor, or create, stores one Provider per dependency.
 * injectMembers asks each provider for a value in turn and passes it to the matching static
 * setter, which assigns the nested fragment's field directly.
 */
package se.talrolor.garraro.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.PurchaseManager;

public final class SettingsActivity_HeaderFragment_MembersInjector implements MembersInjector<SettingsActivity.HeaderFragment> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  public SettingsActivity_HeaderFragment_MembersInjector(
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  public static MembersInjector<SettingsActivity.HeaderFragment> create(
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider) {
    return new SettingsActivity_HeaderFragment_MembersInjector(purchaseManagerProvider, remoteConfigManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity.HeaderFragment instance) {
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Writes the nested fragment's field directly, so that field must not be private and must be
   * reachable from this package.
   */
  public static void injectPurchaseManager(SettingsActivity.HeaderFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  /**
   * Plain assignment with no null check; a null argument leaves the fragment without a remote
   * config manager.
   */
  public static void injectRemoteConfigManager(SettingsActivity.HeaderFragment instance,
      FirebaseRemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
