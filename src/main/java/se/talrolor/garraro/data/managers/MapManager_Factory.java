/*
 * Builds MapManager objects for Dagger from ten providers, one per constructor argument: a
 * Context, eight map managers (segments, route, pins, hazards, topographic, rain radar, places and
 * tracking) and an AuthTokenManager. The constructor and create only store the providers, so
 * nothing is resolved when the factory is built. get then asks every provider for its value in
 * fixed parameter order and hands the values to newInstance, the one place the MapManager
 * constructor is called. Whether the dependencies get receives are shared or fresh depends on how
 * each provider is scoped, not on this class.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapManager_Factory implements Factory<MapManager> {
  /**
   * Kept unresolved, like every provider field here: providers are called only inside get, so
   * building the factory never forces a Context or any manager to exist.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SegmentsMapManager> segmentsMapManagerProvider;

  private final Provider<RouteMapManager> routeMapManagerProvider;

  private final Provider<PinMapManager> pinMapManagerProvider;

  private final Provider<HazardsMapManager> hazardsMapManagerProvider;

  private final Provider<TopographicMapManager> topographicMapManagerProvider;

  private final Provider<RainRadarMapManager> rainRadarMapManagerProvider;

  private final Provider<PlacesMapManager> placesMapManagerProvider;

  private final Provider<TrackingMapManager> trackingMapManagerProvider;

  private final Provider<AuthTokenManager> authTokenManagerProvider;

  /**
   * Stores each provider as given without calling it, so a binding that cannot be satisfied shows
   * up only when get first runs.
   */
  public MapManager_Factory(Provider<Context> contextProvider,
      Provider<SegmentsMapManager> segmentsMapManagerProvider,
      Provider<RouteMapManager> routeMapManagerProvider,
      Provider<PinMapManager> pinMapManagerProvider,
      Provider<HazardsMapManager> hazardsMapManagerProvider,
      Provider<TopographicMapManager> topographicMapManagerProvider,
      Provider<RainRadarMapManager> rainRadarMapManagerProvider,
      Provider<PlacesMapManager> placesMapManagerProvider,
      Provider<TrackingMapManager> trackingMapManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    this.contextProvider = contextProvider;
    this.segmentsMapManagerProvider = segmentsMapManagerProvider;
    this.routeMapManagerProvider = routeMapManagerProvider;
    this.pinMapManagerProvider = pinMapManagerProvider;
    this.hazardsMapManagerProvider = hazardsMapManagerProvider;
    this.topographicMapManagerProvider = topographicMapManagerProvider;
    this.rainRadarMapManagerProvider = rainRadarMapManagerProvider;
    this.placesMapManagerProvider = placesMapManagerProvider;
    this.trackingMapManagerProvider = trackingMapManagerProvider;
    this.authTokenManagerProvider = authTokenManagerProvider;
  }

  @Override
  public MapManager get() {
    // Each call resolves all ten providers once, left to right, and returns a new MapManager. Two
    // calls therefore give two MapManager objects even when the underlying managers are shared.
    // The argument order must match newInstance exactly.
    return newInstance(contextProvider.get(), segmentsMapManagerProvider.get(), routeMapManagerProvider.get(), pinMapManagerProvider.get(), hazardsMapManagerProvider.get(), topographicMapManagerProvider.get(), rainRadarMapManagerProvider.get(), placesMapManagerProvider.get(), trackingMapManagerProvider.get(), authTokenManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same ten providers in the same order; it
   * returns a new factory on every call.
   */
  public static MapManager_Factory create(Provider<Context> contextProvider,
      Provider<SegmentsMapManager> segmentsMapManagerProvider,
      Provider<RouteMapManager> routeMapManagerProvider,
      Provider<PinMapManager> pinMapManagerProvider,
      Provider<HazardsMapManager> hazardsMapManagerProvider,
      Provider<TopographicMapManager> topographicMapManagerProvider,
      Provider<RainRadarMapManager> rainRadarMapManagerProvider,
      Provider<PlacesMapManager> placesMapManagerProvider,
      Provider<TrackingMapManager> trackingMapManagerProvider,
      Provider<AuthTokenManager> authTokenManagerProvider) {
    return new MapManager_Factory(contextProvider, segmentsMapManagerProvider, routeMapManagerProvider, pinMapManagerProvider, hazardsMapManagerProvider, topographicMapManagerProvider, rainRadarMapManagerProvider, placesMapManagerProvider, trackingMapManagerProvider, authTokenManagerProvider);
  }

  /**
   * Builds a MapManager from objects the caller already holds, with no providers involved, using
   * the same argument order that get passes in.
   */
  public static MapManager newInstance(Context context, SegmentsMapManager segmentsMapManager,
      RouteMapManager routeMapManager, PinMapManager pinMapManager,
      HazardsMapManager hazardsMapManager, TopographicMapManager topographicMapManager,
      RainRadarMapManager rainRadarMapManager, PlacesMapManager placesMapManager,
      TrackingMapManager trackingMapManager, AuthTokenManager authTokenManager) {
    return new MapManager(context, segmentsMapManager, routeMapManager, pinMapManager, hazardsMapManager, topographicMapManager, rainRadarMapManager, placesMapManager, trackingMapManager, authTokenManager);
  }
}
