/*
 * Creates SegmentsMapManager objects for Dagger from seven providers: Context, SegmentsRepository,
 * MapSettingsRepository, FirebaseRemoteConfigManager, MapStyleManager and two CoroutineDispatcher
 * providers. Nothing is resolved when the factory is built. get queries each provider once, in
 * constructor order, and passes the values through newInstance to the SegmentsMapManager
 * constructor. It takes the same MapStyleManager and dispatcher pair as the places factory, plus a
 * MapSettingsRepository.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.MapSettingsRepository;
import se.talrolor.garraro.data.repositories.SegmentsRepository;

public final class SegmentsMapManager_Factory implements Factory<SegmentsMapManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SegmentsRepository> segmentsRepositoryProvider;

  private final Provider<MapSettingsRepository> mapSettingsRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  private final Provider<MapStyleManager> mapStyleManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The two dispatcher providers share a type, so their position is the only thing keeping them
   * apart. dispatcherProvider must stay sixth and mainDispatcherProvider seventh in every argument
   * list here.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Stores the providers without resolving them, so a bad binding surfaces only on the first get.
   */
  public SegmentsMapManager_Factory(Provider<Context> contextProvider,
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.segmentsRepositoryProvider = segmentsRepositoryProvider;
    this.mapSettingsRepositoryProvider = mapSettingsRepositoryProvider;
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
    this.mapStyleManagerProvider = mapStyleManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public SegmentsMapManager get() {
    // Every call builds a new SegmentsMapManager and asks each provider afresh. Whether the
    // repositories or MapStyleManager are shared depends on their providers' scopes.
    return newInstance(contextProvider.get(), segmentsRepositoryProvider.get(), mapSettingsRepositoryProvider.get(), firebaseRemoteConfigManagerProvider.get(), mapStyleManagerProvider.get(), dispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static SegmentsMapManager_Factory create(Provider<Context> contextProvider,
      Provider<SegmentsRepository> segmentsRepositoryProvider,
      Provider<MapSettingsRepository> mapSettingsRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new SegmentsMapManager_Factory(contextProvider, segmentsRepositoryProvider, mapSettingsRepositoryProvider, firebaseRemoteConfigManagerProvider, mapStyleManagerProvider, dispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Uses the same argument order as get, so callers with the seven objects already in hand can
   * build a SegmentsMapManager without providers.
   */
  public static SegmentsMapManager newInstance(Context context, SegmentsRepository segmentsRepository,
      MapSettingsRepository mapSettingsRepository,
      FirebaseRemoteConfigManager firebaseRemoteConfigManager, MapStyleManager mapStyleManager,
      CoroutineDispatcher dispatcher, CoroutineDispatcher mainDispatcher) {
    return new SegmentsMapManager(context, segmentsRepository, mapSettingsRepository, firebaseRemoteConfigManager, mapStyleManager, dispatcher, mainDispatcher);
  }
}
