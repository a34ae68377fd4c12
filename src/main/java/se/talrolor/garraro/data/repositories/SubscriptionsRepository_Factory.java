/*
 * Assembles a SubscriptionsRepository from five injected providers: an Android Context, a
 * BillingClientService, an ImagesRepository, a FirebaseRemoteConfigManager and a
 * CoroutineDispatcher. The static create wraps the providers in a factory, and get then resolves
 * all five and routes them through newInstance to the constructor. newInstance can also be called
 * directly when the caller already holds the dependencies.
 */
package se.talrolor.garraro.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;
import se.talrolor.garraro.data.services.BillingClientService;

public final class SubscriptionsRepository_Factory implements Factory<SubscriptionsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<BillingClientService> billingClientServiceProvider;

  private final Provider<ImagesRepository> imagesRepositoryProvider;

  private final Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider;

  /**
   * The dispatcher reaches the repository as its defaultDispatcher argument; which dispatcher
   * arrives depends on the binding that supplies this provider.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public SubscriptionsRepository_Factory(Provider<Context> contextProvider,
      Provider<BillingClientService> billingClientServiceProvider,
      Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.billingClientServiceProvider = billingClientServiceProvider;
    this.imagesRepositoryProvider = imagesRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public SubscriptionsRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, and a
    // new repository is constructed on each call.
    return newInstance(contextProvider.get(), billingClientServiceProvider.get(), imagesRepositoryProvider.get(), remoteConfigManagerProvider.get(), defaultDispatcherProvider.get());
  }

  public static SubscriptionsRepository_Factory create(Provider<Context> contextProvider,
      Provider<BillingClientService> billingClientServiceProvider,
      Provider<ImagesRepository> imagesRepositoryProvider,
      Provider<FirebaseRemoteConfigManager> remoteConfigManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new SubscriptionsRepository_Factory(contextProvider, billingClientServiceProvider, imagesRepositoryProvider, remoteConfigManagerProvider, defaultDispatcherProvider);
  }

  /**
   * Passes each argument to the constructor unchanged and in the same order, with no checks, so
   * parameter order here must keep matching the SubscriptionsRepository constructor.
   */
  public static SubscriptionsRepository newInstance(Context context,
      BillingClientService billingClientService, ImagesRepository imagesRepository,
      FirebaseRemoteConfigManager remoteConfigManager, CoroutineDispatcher defaultDispatcher) {
    return new SubscriptionsRepository(context, billingClientService, imagesRepository, remoteConfigManager, defaultDispatcher);
  }
}
