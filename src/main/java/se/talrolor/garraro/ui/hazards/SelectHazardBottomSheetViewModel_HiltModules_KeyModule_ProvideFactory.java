/*
 * Presents the SelectHazardBottomSheetViewModel key from KeyModule.provide as a Factory<String>.
 * create returns a single shared instance, created lazily in a nested holder class. provide runs
 * the module's return value through Dagger's null check for @Provides methods, which throws if
 * that value is null.
 */
package se.talrolor.garraro.ui.hazards;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectHazardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectHazardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectHazardBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectHazardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectHazardBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
