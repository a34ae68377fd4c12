/*
 * Offers the key string of ProfileFriendListViewModel_HiltModules.KeyModule as a Dagger Factory.
 * Both get() and the static provide() return the module's value after Dagger's non-null check.
 * create() returns one shared instance.
 */
package se.talrolor.garraro.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileFriendListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileFriendListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileFriendListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded only when create() first reads INSTANCE, so the single instance is
   * made lazily by the JVM.
   */
  private static final class InstanceHolder {
    private static final ProfileFriendListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFriendListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
