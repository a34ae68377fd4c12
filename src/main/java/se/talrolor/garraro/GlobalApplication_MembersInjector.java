/*
 * Fills the two injected fields of a GlobalApplication instance, a HiltWorkerFactory and a
 * RevenueCatService, taking one value from each Provider when injectMembers runs. The static
 * inject helpers only assign a field, so they can also be called on their own with values that are
 * already built. injectMembers just chains the two helpers.
 */
package se.talrolor.garraro;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.services.RevenueCatService;

public final class GlobalApplication_MembersInjector implements MembersInjector<GlobalApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<RevenueCatService> revenueCatServiceProvider;

  public GlobalApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<RevenueCatService> revenueCatServiceProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.revenueCatServiceProvider = revenueCatServiceProvider;
  }

  public static MembersInjector<GlobalApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<RevenueCatService> revenueCatServiceProvider) {
    return new GlobalApplication_MembersInjector(workerFactoryProvider, revenueCatServiceProvider);
  }

  @Override
  public void injectMembers(GlobalApplication instance) {
    // Each Provider.get() runs at injection time, so the worker factory is resolved and assigned
    // before the RevenueCatService is requested. Whether get() returns a shared instance or a new
    // one depends on the Provider passed in.
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectRevenueCatService(instance, revenueCatServiceProvider.get());
  }

  public static void injectWorkerFactory(GlobalApplication instance,
      HiltWorkerFactory workerFactory) {
    // Writes straight to the field, so GlobalApplication must keep workerFactory non-private and
    // non-final for this assignment to compile.
    instance.workerFactory = workerFactory;
  }

  public static void injectRevenueCatService(GlobalApplication instance,
      RevenueCatService revenueCatService) {
    instance.revenueCatService = revenueCatService;
  }
}
