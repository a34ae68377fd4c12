/*
 * Registers SocialFeedViewModel through two Dagger modules: one binds the view model into a map
 * under its class-name string, and the other adds that same string to a set of keys.
 */
package se.talrolor.garraro.ui.socialfeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SocialFeedViewModel_HiltModules {
  private SocialFeedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the string returned by provide must match for the two entries to refer to
     * one view model.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.socialfeed.SocialFeedViewModel")
    public abstract ViewModel binds(SocialFeedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.socialfeed.SocialFeedViewModel";
    }
  }
}
