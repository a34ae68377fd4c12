/*
 * Creates RevenueCatService objects from one Context provider: create wraps it, get resolves it on
 * each call, and newInstance passes it to the constructor.
 */
package se.talrolor.garraro.data.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RevenueCatService_Factory implements Factory<RevenueCatService> {
  private final Provider<Context> contextProvider;

  public RevenueCatService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RevenueCatService get() {
    // A new service is built on every call; this factory keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static RevenueCatService_Factory create(Provider<Context> contextProvider) {
    return new RevenueCatService_Factory(contextProvider);
  }

  public static RevenueCatService newInstance(Context context) {
    return new RevenueCatService(context);
  }
}
