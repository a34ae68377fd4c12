/*
 * Offers the EditPlaceMapLocationViewModel key string as a Factory. It delegates to
 * KeyModule.provide() and throws a NullPointerException if that call returns null.
 */
package se.talrolor.garraro.ui.places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditPlaceMapLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditPlaceMapLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditPlaceMapLocationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory has no fields, so a single instance serves all callers. The JVM creates it once,
   * thread-safely, when create() first touches this holder.
   */
  private static final class InstanceHolder {
    private static final EditPlaceMapLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditPlaceMapLocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
