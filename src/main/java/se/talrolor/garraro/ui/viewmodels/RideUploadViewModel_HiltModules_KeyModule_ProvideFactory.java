/*
 * Supplies the RideUploadViewModel key string as a Dagger factory that holds no state; create
 * returns one shared instance from a lazily loaded holder class, and get delegates to the module's
 * provide.
 */
package se.talrolor.garraro.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RideUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RideUploadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null instead of the key.
    return Preconditions.checkNotNullFromProvides(RideUploadViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RideUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RideUploadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
