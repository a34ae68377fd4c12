/*
 * Builds DeleteAccountBottomSheetViewModel instances for Dagger, taking their one
 * SharedPrefManager dependency from a stored provider. get resolves the provider and passes the
 * result to newInstance, which calls the constructor. create wraps a provider in a new factory,
 * and newInstance lets a caller that already holds a SharedPrefManager skip the provider.
 */
package se.talrolor.garraro.ui.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class DeleteAccountBottomSheetViewModel_Factory implements Factory<DeleteAccountBottomSheetViewModel> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public DeleteAccountBottomSheetViewModel_Factory(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public DeleteAccountBottomSheetViewModel get() {
    return newInstance(sharedPrefManagerProvider.get());
  }

  public static DeleteAccountBottomSheetViewModel_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new DeleteAccountBottomSheetViewModel_Factory(sharedPrefManagerProvider);
  }

  public static DeleteAccountBottomSheetViewModel newInstance(
      SharedPrefManager sharedPrefManager) {
    return new DeleteAccountBottomSheetViewModel(sharedPrefManager);
  }
}
