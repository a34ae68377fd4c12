/*
 * Builds RouteMapManager objects for Dagger from a Context provider alone. get resolves the
 * Context and hands it to newInstance, which calls the RouteMapManager constructor.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteMapManager_Factory implements Factory<RouteMapManager> {
  private final Provider<Context> contextProvider;

  public RouteMapManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RouteMapManager get() {
    // Resolves the Context on every call and returns a new RouteMapManager each time.
    return newInstance(contextProvider.get());
  }

  public static RouteMapManager_Factory create(Provider<Context> contextProvider) {
    return new RouteMapManager_Factory(contextProvider);
  }

  public static RouteMapManager newInstance(Context context) {
    return new RouteMapManager(context);
  }
}
