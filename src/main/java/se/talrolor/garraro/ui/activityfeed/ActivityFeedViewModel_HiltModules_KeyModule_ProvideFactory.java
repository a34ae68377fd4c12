/*
 * Supplies the activity feed view model's key string as a Factory, passing KeyModule.provide
 * through checkNotNullFromProvides so a null result throws. The factory has no state, so create
 * returns one shared instance that is built when InstanceHolder is first loaded.
 */
package se.talrolor.garraro.ui.activityfeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivityFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActivityFeedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ActivityFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivityFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
