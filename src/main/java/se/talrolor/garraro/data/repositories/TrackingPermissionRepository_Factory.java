/*
 * Creates TrackingPermissionRepository objects from a single Context provider: create wraps the
 * provider, get reads it on each call, and newInstance passes the Context to the constructor.
 */
package se.talrolor.garraro.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingPermissionRepository_Factory implements Factory<TrackingPermissionRepository> {
  private final Provider<Context> contextProvider;

  public TrackingPermissionRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingPermissionRepository get() {
    // Each call yields a distinct repository, even when the provider returns the same Context.
    return newInstance(contextProvider.get());
  }

  public static TrackingPermissionRepository_Factory create(Provider<Context> contextProvider) {
    return new TrackingPermissionRepository_Factory(contextProvider);
  }

  public static TrackingPermissionRepository newInstance(Context context) {
    return new TrackingPermissionRepository(context);
  }
}
