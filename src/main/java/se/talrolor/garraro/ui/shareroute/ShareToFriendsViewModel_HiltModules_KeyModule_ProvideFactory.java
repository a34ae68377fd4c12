/*
 * Supplies the ShareToFriendsViewModel key string from KeyModule.provide as a Dagger Factory. get
 * and the static provide both return it after checkNotNullFromProvides rejects a null result.
 * create returns one shared instance kept in InstanceHolder.
 */
package se.talrolor.garraro.ui.shareroute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareToFriendsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShareToFriendsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShareToFriendsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class builds the shared factory only when create is first called, with thread safety
   * coming from class initialization.
   */
  private static final class InstanceHolder {
    private static final ShareToFriendsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShareToFriendsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
