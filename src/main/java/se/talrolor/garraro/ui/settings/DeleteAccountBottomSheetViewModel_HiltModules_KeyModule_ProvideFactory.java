/*
 * Supplies the DeleteAccountBottomSheetViewModel key string from KeyModule.provide as a Dagger
 * Factory. get and the static provide both return that string after checkNotNullFromProvides
 * rejects a null result. create always returns the one instance held in InstanceHolder, which the
 * JVM builds on first access.
 */
package se.talrolor.garraro.ui.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteAccountBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeleteAccountBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeleteAccountBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays building the shared factory until create is first called, with
   * class-loading rules making that initialization thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeleteAccountBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteAccountBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
