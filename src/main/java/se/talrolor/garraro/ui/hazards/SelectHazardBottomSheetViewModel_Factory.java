/*
 * Produces SelectHazardBottomSheetViewModel objects from three Providers stored at construction:
 * hazard warnings repository, public user repository and a Firebase Remote Config manager. get
 * resolves each Provider once per call and forwards the results to newInstance. newInstance calls
 * the constructor, so each get returns a new view model. create is a static alias for the
 * constructor.
 */
package se.talrolor.garraro.ui.hazards;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.repositories.HazardWarningsRepository;
import se.talrolor.garraro.data.repositories.PublicUserRepository;

public final class SelectHazardBottomSheetViewModel_Factory implements Factory<SelectHazardBottomSheetViewModel> {
  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  private final Provider<PublicUserRepository> publicUserRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public SelectHazardBottomSheetViewModel_Factory(
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<PublicUserRepository> publicUserRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.publicUserRepositoryProvider = publicUserRepositoryProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  @Override
  public SelectHazardBottomSheetViewModel get() {
    // Providers are resolved in constructor order: warnings repository, public user repository,
    // then the remote config manager. Any change to the view model constructor must be mirrored in
    // the fields, in both constructors of this class and in this argument list.
    return newInstance(hazardWarningsRepositoryProvider.get(), publicUserRepositoryProvider.get(), firebaseRemoteConfigManagerProvider.get());
  }

  public static SelectHazardBottomSheetViewModel_Factory create(
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<PublicUserRepository> publicUserRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new SelectHazardBottomSheetViewModel_Factory(hazardWarningsRepositoryProvider, publicUserRepositoryProvider, firebaseRemoteConfigManagerProvider);
  }

  /**
   * Builds the view model directly from objects the caller already has, bypassing the stored
   * Providers. Nothing is cached or checked here.
   */
  public static SelectHazardBottomSheetViewModel newInstance(
      HazardWarningsRepository hazardWarningsRepository, PublicUserRepository publicUserRepository,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager) {
    return new SelectHazardBottomSheetViewModel(hazardWarningsRepository, publicUserRepository, firebaseRemoteConfigManager);
  }
}
