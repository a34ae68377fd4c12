/*
 * Builds SegmentsRepository objects from two providers, a CustomSegmentsApi and a
 * CoroutineDispatcher. Callers get the factory through create, then each get call pulls a value
 * from both providers and hands them to newInstance, which calls the constructor.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.talrolor.garraro.data.interfaces.CustomSegmentsApi;

public final class SegmentsRepository_Factory implements Factory<SegmentsRepository> {
  private final Provider<CustomSegmentsApi> segmentsApiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SegmentsRepository_Factory(Provider<CustomSegmentsApi> segmentsApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.segmentsApiProvider = segmentsApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SegmentsRepository get() {
    // Builds a new repository on every call. Both providers are read again each time, in argument
    // order, so whether instances are shared depends on how the providers are scoped.
    return newInstance(segmentsApiProvider.get(), dispatcherProvider.get());
  }

  public static SegmentsRepository_Factory create(Provider<CustomSegmentsApi> segmentsApiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SegmentsRepository_Factory(segmentsApiProvider, dispatcherProvider);
  }

  public static SegmentsRepository newInstance(CustomSegmentsApi segmentsApi,
      CoroutineDispatcher dispatcher) {
    return new SegmentsRepository(segmentsApi, dispatcher);
  }
}
