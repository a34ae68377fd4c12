/*
 * Dagger Factory that builds an OnboardingViewModel from four dependencies: remote config, current
 * user, premium subscription and shared preferences, each held as a Provider. create() just stores
 * the providers, and get() pulls one value from each and hands them to newInstance, which calls
 * the constructor.
 */
package se.talrolor.garraro.ui.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.repositories.CurrentUserRepository;
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  // Providers are kept rather than values, so nothing is built until get() runs.
  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<CurrentUserRepository> currentUserRepositoryProvider;

  private final Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public OnboardingViewModel_Factory(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.currentUserRepositoryProvider = currentUserRepositoryProvider;
    this.premiumSubscriptionRepositoryProvider = premiumSubscriptionRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  // Values are fetched in the constructor's parameter order on every call; whether the same
  // instances come back each time depends on how those providers are bound.
  @Override
  public OnboardingViewModel get() {
    return newInstance(remoteConfigManagerProvider.get(), currentUserRepositoryProvider.get(), premiumSubscriptionRepositoryProvider.get(), sharedPrefManagerProvider.get());
  }

  // Static entry point for wiring the factory; it does no work beyond storing the four providers.
  public static OnboardingViewModel_Factory create(
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CurrentUserRepository> currentUserRepositoryProvider,
      Provider<PremiumSubscriptionRepository> premiumSubscriptionRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new OnboardingViewModel_Factory(remoteConfigManagerProvider, currentUserRepositoryProvider, premiumSubscriptionRepositoryProvider, sharedPrefManagerProvider);
  }

  // Usable without a factory when the four dependencies are already in hand; it takes arguments in
  // the same order as OnboardingViewModel's constructor.
  public static OnboardingViewModel newInstance(FirebaseRemoteConfigManager remoteConfigManager,
      CurrentUserRepository currentUserRepository,
      PremiumSubscriptionRepository premiumSubscriptionRepository,
      SharedPrefManager sharedPrefManager) {
    return new OnboardingViewModel(remoteConfigManager, currentUserRepository, premiumSubscriptionRepository, sharedPrefManager);
  }
}
