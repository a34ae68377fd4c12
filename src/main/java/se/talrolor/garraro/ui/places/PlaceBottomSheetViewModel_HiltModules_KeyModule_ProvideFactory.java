/*
 * Serves the PlaceBottomSheetViewModel key string as a Factory. It calls KeyModule.provide() and
 * throws a NullPointerException if the result is null.
 */
package se.talrolor.garraro.ui.places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaceBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaceBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlaceBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One stateless instance is created lazily and thread-safely on the first create() call and then
   * reused.
   */
  private static final class InstanceHolder {
    private static final PlaceBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaceBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
