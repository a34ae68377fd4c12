/*
 * Builds QuestionnaireViewModel instances from a SharedPrefManager. get() takes that manager from
 * a Provider. create() wraps a provider in a new factory, and newInstance() builds the view model
 * from a manager the caller already has.
 */
package se.talrolor.garraro.ui.onboarding.screens;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class QuestionnaireViewModel_Factory implements Factory<QuestionnaireViewModel> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public QuestionnaireViewModel_Factory(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  /**
   * Each call asks the provider again and returns a new view model. Whether the manager is shared
   * between view models depends only on the provider's own scoping.
   */
  @Override
  public QuestionnaireViewModel get() {
    return newInstance(sharedPrefManagerProvider.get());
  }

  public static QuestionnaireViewModel_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new QuestionnaireViewModel_Factory(sharedPrefManagerProvider);
  }

  public static QuestionnaireViewModel newInstance(SharedPrefManager sharedPrefManager) {
    return new QuestionnaireViewModel(sharedPrefManager);
  }
}
