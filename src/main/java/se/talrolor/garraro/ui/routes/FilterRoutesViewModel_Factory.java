/*
 * Builds FilterRoutesViewModel objects for Dagger. A provider of the shared preferences manager is
 * held. Each get() call fetches a manager and passes it to newInstance, which constructs a new
 * view model.
 */
package se.talrolor.garraro.ui.routes;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class FilterRoutesViewModel_Factory implements Factory<FilterRoutesViewModel> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public FilterRoutesViewModel_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public FilterRoutesViewModel get() {
    // The manager is obtained per call, so whether view models share one manager is up to the
    // provider's scope.
    return newInstance(sharedPrefManagerProvider.get());
  }

  public static FilterRoutesViewModel_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new FilterRoutesViewModel_Factory(sharedPrefManagerProvider);
  }

  public static FilterRoutesViewModel newInstance(SharedPrefManager sharedPrefManager) {
    return new FilterRoutesViewModel(sharedPrefManager);
  }
}
