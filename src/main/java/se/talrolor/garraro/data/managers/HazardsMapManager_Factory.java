/*
 * Supplies HazardsMapManager objects for Dagger from a Context, a HazardWarningsRepository, a
 * MapStyleManager and two CoroutineDispatcher values. The constructor only stores the five
 * providers. get resolves them when asked and passes them, in order, to newInstance, which calls
 * the manager's constructor. Both dispatchers have the same type, CoroutineDispatcher, so they are
 * told apart only by their position in the argument lists.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.repositories.HazardWarningsRepository;

public final class HazardsMapManager_Factory implements Factory<HazardsMapManager> {
  private final Provider<Context> contextProvider;

  private final Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider;

  private final Provider<MapStyleManager> mapStyleManagerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * This provider has the same type as dispatcherProvider. Swapping the two in a call to create or
   * the constructor still compiles, yet hands the manager its dispatchers reversed.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public HazardsMapManager_Factory(Provider<Context> contextProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.hazardWarningsRepositoryProvider = hazardWarningsRepositoryProvider;
    this.mapStyleManagerProvider = mapStyleManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Every call constructs a new manager and reads each provider once, with dispatcherProvider read
   * before mainDispatcherProvider.
   */
  @Override
  public HazardsMapManager get() {
    return newInstance(contextProvider.get(), hazardWarningsRepositoryProvider.get(), mapStyleManagerProvider.get(), dispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static HazardsMapManager_Factory create(Provider<Context> contextProvider,
      Provider<HazardWarningsRepository> hazardWarningsRepositoryProvider,
      Provider<MapStyleManager> mapStyleManagerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new HazardsMapManager_Factory(contextProvider, hazardWarningsRepositoryProvider, mapStyleManagerProvider, dispatcherProvider, mainDispatcherProvider);
  }

  public static HazardsMapManager newInstance(Context context,
      HazardWarningsRepository hazardWarningsRepository, MapStyleManager mapStyleManager,
      CoroutineDispatcher dispatcher, CoroutineDispatcher mainDispatcher) {
    return new HazardsMapManager(context, hazardWarningsRepository, mapStyleManager, dispatcher, mainDispatcher);
  }
}
