/*
 * Wraps the PermissionFlowViewModel key string in a Factory. get() and provide() both return
 * KeyModule.provide(), with a null result turned into a NullPointerException.
 */
package se.talrolor.garraro.ui.permission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermissionFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PermissionFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PermissionFlowViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created once, lazily and thread-safely, the first time create() reads this
   * holder class, and is shared from then on.
   */
  private static final class InstanceHolder {
    private static final PermissionFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermissionFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
