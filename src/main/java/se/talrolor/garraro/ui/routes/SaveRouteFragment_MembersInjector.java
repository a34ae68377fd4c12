/*
 * Sets the sharedPrefManager field of an existing SaveRouteFragment. injectMembers asks the
 * provider for a manager and hands it to the static setter, which assigns it straight to the
 * field.
 */
package se.talrolor.garraro.ui.routes;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class SaveRouteFragment_MembersInjector implements MembersInjector<SaveRouteFragment> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public SaveRouteFragment_MembersInjector(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public static MembersInjector<SaveRouteFragment> create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new SaveRouteFragment_MembersInjector(sharedPrefManagerProvider);
  }

  @Override
  public void injectMembers(SaveRouteFragment instance) {
    // The provider is asked on every injectMembers call, so a repeated injection may store a
    // different manager.
    injectSharedPrefManager(instance, sharedPrefManagerProvider.get());
  }

  public static void injectSharedPrefManager(SaveRouteFragment instance,
      SharedPrefManager sharedPrefManager) {
    // Direct field assignment means the fragment's field must be at least package-visible.
    instance.sharedPrefManager = sharedPrefManager;
  }
}
