/*
 * Creates BillingClientService objects from a Context provider and a CoroutineDispatcher provider:
 * create stores them, get resolves both on each call, and newInstance hands them to the
 * constructor.
 */
package se.talrolor.garraro.data.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BillingClientService_Factory implements Factory<BillingClientService> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public BillingClientService_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BillingClientService get() {
    return newInstance(contextProvider.get(), dispatcherProvider.get());
  }

  public static BillingClientService_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new BillingClientService_Factory(contextProvider, dispatcherProvider);
  }

  /**
   * The dispatcher read from dispatcherProvider arrives here as defaultDispatcher. Both arguments
   * go to the constructor unchanged, and a new service is built on each call.
   */
  public static BillingClientService newInstance(Context context,
      CoroutineDispatcher defaultDispatcher) {
    return new BillingClientService(context, defaultDispatcher);
  }
}
