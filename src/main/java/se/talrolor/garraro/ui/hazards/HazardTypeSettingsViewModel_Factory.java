/*
 * Builds HazardTypeSettingsViewModel instances from three Providers stored at construction: hazard
 * warnings repository, shared preference manager and premium subscription repository. get resolves
 * all three Providers on each call and hands them to newInstance. newInstance always runs the
 * constructor, so every get returns a separate view model object. create does the same as the
 * public constructor, and newInstance serves callers that already hold resolved dependencies.
 */
package se.talrolor.garraro.ui.hazards;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;

public final class HazardTypeSettingsViewModel_Factory implements Factory<HazardTypeSettingsViewModel> {
  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  public HazardTypeSettingsViewModel_Factory(
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider) {
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
  }

  @Override
  public HazardTypeSettingsViewModel get() {
    // The Providers are resolved left to right in constructor order: warnings repository, then
    // preferences, then premium subscription. Adding a dependency to the view model means adding a
    // field, a constructor parameter and an argument here in the same position.
    return newInstance(hazardWarningsRepositoryProvider.get(), sharedPrefManagerProvider.get(), premiumSubscriptionRepositoryProvider.get());
  }

  public static HazardTypeSettingsViewModel_Factory create(
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider) {
    return new HazardTypeSettingsViewModel_Factory(hazardWarningsRepositoryProvider, sharedPrefManagerProvider, premiumSubscriptionRepositoryProvider);
  }

  /**
   * Calls the view model constructor with the given objects as they are, with no caching and no
   * checks. Its parameter order must match that constructor.
   */
  public static HazardTypeSettingsViewModel newInstance(
      HazardWarningsRepository hazardWarningsRepository, SharedPrefManager sharedPrefManager,
      PremiumSubscriptionRepository premiumSubscriptionRepository) {
    return new HazardTypeSettingsViewModel(hazardWarningsRepository, sharedPrefManager, premiumSubscriptionRepository);
  }
}
