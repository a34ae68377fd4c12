/*
 * Registers ProfileFriendListViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map of ViewModel keyed by its fully qualified class name. KeyModule adds that
 * same name to a set of strings.
 */
package se.talrolor.garraro.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileFriendListViewModel_HiltModules {
  private ProfileFriendListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string KeyModule.provide returns are identical; change both together on
     * any rename.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.profile.ProfileFriendListViewModel")
    public abstract ViewModel binds(ProfileFriendListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.profile.ProfileFriendListViewModel";
    }
  }
}
