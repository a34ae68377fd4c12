/*
 * Builds TripPlannerRepository objects from two route sources, a MapboxRouteRequesterService and a
 * CustomRoutingApi. create stores both providers, get resolves them each time it is called, and
 * newInstance passes them to the constructor in that order.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.interfaces.CustomRoutingApi;
import se.talrolor.garraro.data.services.MapboxRouteRequesterService;

public final class TripPlannerRepository_Factory implements Factory<TripPlannerRepository> {
  private final Provider<MapboxRouteRequesterService> routeRequesterServiceProvider;

  /**
   * Supplies the CustomRoutingApi, which the repository receives as its second constructor
   * argument, after the Mapbox service.
   */
  private final Provider<CustomRoutingApi> garraroRouteRequesterServiceProvider;

  public TripPlannerRepository_Factory(
      Provider<MapboxRouteRequesterService> routeRequesterServiceProvider,
      Provider<CustomRoutingApi> garraroRouteRequesterServiceProvider) {
    this.routeRequesterServiceProvider = routeRequesterServiceProvider;
    this.garraroRouteRequesterServiceProvider = garraroRouteRequesterServiceProvider;
  }

  @Override
  public TripPlannerRepository get() {
    // Both providers are queried on every call, the Mapbox service first, and a new repository is
    // built each time.
    return newInstance(routeRequesterServiceProvider.get(), garraroRouteRequesterServiceProvider.get());
  }

  public static TripPlannerRepository_Factory create(
      Provider<MapboxRouteRequesterService> routeRequesterServiceProvider,
      Provider<CustomRoutingApi> garraroRouteRequesterServiceProvider) {
    return new TripPlannerRepository_Factory(routeRequesterServiceProvider, garraroRouteRequesterServiceProvider);
  }

  public static TripPlannerRepository newInstance(MapboxRouteRequesterService routeRequesterService,
      CustomRoutingApi garraroRouteRequesterService) {
    return new TripPlannerRepository(routeRequesterService, garraroRouteRequesterService);
  }
}
