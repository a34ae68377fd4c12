/*
 * Makes FileDeletionManager objects for Dagger from a Context and a SharedPrefManager. Both are
 * held as providers and resolved only inside get, which hands them to newInstance. That static
 * method is the only place the constructor is called.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDeletionManager_Factory implements Factory<FileDeletionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public FileDeletionManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  /**
   * Returns a newly constructed manager on every call. The context is fetched before the
   * shared-preferences manager.
   */
  @Override
  public FileDeletionManager get() {
    return newInstance(contextProvider.get(), sharedPrefManagerProvider.get());
  }

  public static FileDeletionManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new FileDeletionManager_Factory(contextProvider, sharedPrefManagerProvider);
  }

  public static FileDeletionManager newInstance(Context context,
      SharedPrefManager sharedPrefManager) {
    return new FileDeletionManager(context, sharedPrefManager);
  }
}
