/*
 * Fills two injected fields of an existing PlannedRouteDetailFragment. injectMembers pulls one
 * value from each of the two providers and writes them into the fragment's
 * mapboxRouteRequesterService and customRoutingApi fields through the two static setters. Those
 * setters can also be called on their own to set a single field.
 */
package se.talrolor.garraro.ui.routes;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.talrolor.garraro.data.interfaces.CustomRoutingApi;
import se.talrolor.garraro.data.services.MapboxRouteRequesterService;

public final class PlannedRouteDetailFragment_MembersInjector implements MembersInjector<PlannedRouteDetailFragment> {
  private final Provider<MapboxRouteRequesterService> mapboxRouteRequesterServiceProvider;

  private final Provider<CustomRoutingApi> customRoutingApiProvider;

  public PlannedRouteDetailFragment_MembersInjector(
      Provider<MapboxRouteRequesterService> mapboxRouteRequesterServiceProvider,
      Provider<CustomRoutingApi> customRoutingApiProvider) {
    this.mapboxRouteRequesterServiceProvider = mapboxRouteRequesterServiceProvider;
    this.customRoutingApiProvider = customRoutingApiProvider;
  }

  public static MembersInjector<PlannedRouteDetailFragment> create(
      Provider<MapboxRouteRequesterService> mapboxRouteRequesterServiceProvider,
      Provider<CustomRoutingApi> customRoutingApiProvider) {
    return new PlannedRouteDetailFragment_MembersInjector(mapboxRouteRequesterServiceProvider, customRoutingApiProvider);
  }

  @Override
  public void injectMembers(PlannedRouteDetailFragment instance) {
    // The route requester service is set first, then the routing API. Each provider is asked once
    // per injectMembers call, so injecting the same fragment twice fetches values again and may
    // replace the earlier ones.
    injectMapboxRouteRequesterService(instance, mapboxRouteRequesterServiceProvider.get());
    injectCustomRoutingApi(instance, customRoutingApiProvider.get());
  }

  public static void injectMapboxRouteRequesterService(PlannedRouteDetailFragment instance,
      MapboxRouteRequesterService mapboxRouteRequesterService) {
    // The setter assigns the fragment's field directly, so that field must not be private; it is
    // reached from this class in the same package.
    instance.mapboxRouteRequesterService = mapboxRouteRequesterService;
  }

  public static void injectCustomRoutingApi(PlannedRouteDetailFragment instance,
      CustomRoutingApi customRoutingApi) {
    // Same direct assignment as above; a null argument is stored as is, with no check here.
    instance.customRoutingApi = customRoutingApi;
  }
}
