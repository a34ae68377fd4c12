/*
 * Produces PlacesMapManager objects for Dagger from six providers: Context, PlacesRepository,
 * FirebaseRemoteConfigManager, MapStyleManager and two CoroutineDispatcher providers. The
 * providers are stored when the factory is made and resolved only inside get, which passes their
 * values to newInstance in constructor order. Because MapStyleManager comes from a provider, each
 * get either runs that manager's own factory or reuses a scoped instance.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.PlacesRepository;

public final class PlacesMapManager_Factory implements Factory<PlacesMapManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<MapStyleManager> mapStyleManagerProvider;

  /**
   * Two providers share the type CoroutineDispatcher, so the compiler cannot catch them being
   * swapped. dispatcherProvider must stay fifth and mainDispatcherProvider sixth in every argument
   * list below.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public PlacesMapManager_Factory(Provider<Context> contextProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.mapStyleManagerProvider = mapStyleManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public PlacesMapManager get() {
    // The two dispatchers are resolved separately, so the same dispatcher object arrives twice if
    // both providers are bound to it. Each call builds a new PlacesMapManager.
    return newInstance(contextProvider.get(), placesRepositoryProvider.get(), firebaseRemoteConfigManagerProvider.get(), mapStyleManagerProvider.get(), dispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static PlacesMapManager_Factory create(Provider<Context> contextProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new PlacesMapManager_Factory(contextProvider, placesRepositoryProvider, firebaseRemoteConfigManagerProvider, mapStyleManagerProvider, dispatcherProvider, mainDispatcherProvider);
  }

  public static PlacesMapManager newInstance(Context context, PlacesRepository placesRepository,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager, MapStyleManager mapStyleManager,
      CoroutineDispatcher dispatcher, CoroutineDispatcher mainDispatcher) {
    return new PlacesMapManager(context, placesRepository, firebaseRemoteConfigManager, mapStyleManager, dispatcher, mainDispatcher);
  }
}
