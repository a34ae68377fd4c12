/*
 * Registers ActivityFeedViewModel with Dagger multibindings. BindsModule puts the view model into
 * a map of ViewModel bindings under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings. Both literals are identical, so the set entry names the map's key.
 */
package se.talrolor.garraro.ui.activityfeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivityFeedViewModel_HiltModules {
  private ActivityFeedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel")
    public abstract ViewModel binds(ActivityFeedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.activityfeed.ActivityFeedViewModel";
    }
  }
}
