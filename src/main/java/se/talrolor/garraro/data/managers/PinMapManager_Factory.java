/*
 * Builds PinMapManager objects for Dagger from a single TripPlannerManager provider. The provider
 * is resolved only when get runs, and its value is passed through newInstance straight to the
 * PinMapManager constructor.
 */
package se.talrolor.garraro.data.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinMapManager_Factory implements Factory<PinMapManager> {
  private final Provider<TripPlannerManager> tripPlannerManagerProvider;

  public PinMapManager_Factory(Provider<TripPlannerManager> tripPlannerManagerProvider) {
    this.tripPlannerManagerProvider = tripPlannerManagerProvider;
  }

  @Override
  public PinMapManager get() {
    // Each call returns a new PinMapManager; whether they share one TripPlannerManager depends on
    // that provider's scope.
    return newInstance(tripPlannerManagerProvider.get());
  }

  public static PinMapManager_Factory create(
      Provider<TripPlannerManager> tripPlannerManagerProvider) {
    return new PinMapManager_Factory(tripPlannerManagerProvider);
  }

  public static PinMapManager newInstance(TripPlannerManager tripPlannerManager) {
    return new PinMapManager(tripPlannerManager);
  }
}
