/*
 * Supplies the ShareRouteViewModel key string from KeyModule.provide as a Dagger Factory. get and
 * the static provide both return it after checkNotNullFromProvides rejects a null result. create
 * returns the one shared instance from InstanceHolder.
 */
package se.talrolor.garraro.ui.shareroute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShareRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShareRouteViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class builds the shared factory lazily on first use, with thread safety coming from
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final ShareRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShareRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
