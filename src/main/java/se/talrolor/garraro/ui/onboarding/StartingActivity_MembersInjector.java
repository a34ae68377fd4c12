/*
 * Dagger MembersInjector that fills three fields of an existing StartingActivity: subscriptions
 * repository, shared preferences manager and RevenueCatService. injectMembers takes one value from
 * each provider and assigns it through a static helper per field. The helpers write the fields
 * directly, so those fields must not be private and must be visible from this package.
 */
package se.talrolor.garraro.ui.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.repositories.SubscriptionsRepository;
import se.talrolor.garraro.data.services.RevenueCatService;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StartingActivity_MembersInjector implements MembersInjector<StartingActivity> {
  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<RevenueCatService> revenueCatServiceProvider;

  public StartingActivity_MembersInjector(
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<RevenueCatService> revenueCatServiceProvider) {
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.revenueCatServiceProvider = revenueCatServiceProvider;
  }

  public static MembersInjector<StartingActivity> create(
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<RevenueCatService> revenueCatServiceProvider) {
    return new StartingActivity_MembersInjector(subscriptionsRepositoryProvider, sharedPrefManagerProvider, revenueCatServiceProvider);
  }

  // Assigns in a fixed order: subscriptions repository, then shared preferences, then
  // RevenueCatService. Each provider is queried once per call, so calling this again replaces all
  // three fields.
  @Override
  public void injectMembers(StartingActivity instance) {
    injectSubscriptionsRepository(instance, subscriptionsRepositoryProvider.get());
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
    injectRevenueCatService(instance, revenueCatServiceProvider.get());
  }

  // Static so a single field can be set without building an injector; it does no null check and
  // overwrites any earlier value.
  public static void injectSubscriptionsRepository(StartingActivity instance,
      SubscriptionsRepository subscriptionsRepository) {
    instance.subscriptionsRepository = subscriptionsRepository;
  }

  public static void injectSharedPrefManager(StartingActivity instance,
      SharedPrefManager sharedPrefManager) {
    instance.sharedPrefManager = sharedPrefManager;
  }

  public static void injectRevenueCatService(StartingActivity instance,
      RevenueCatService revenueCatService) {
    instance.revenueCatService = revenueCatService;
  }
}
