/*
 * Creates ImagesRepository objects from a Context taken from its one provider when get() is
 * called, with a new repository per call.
 */
package se.talrolor.garraro.data.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagesRepository_Factory implements Factory<ImagesRepository> {
  private final Provider<Context> contextProvider;

  public ImagesRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagesRepository get() {
    return newInstance(contextProvider.get());
  }

  public static ImagesRepository_Factory create(Provider<Context> contextProvider) {
    return new ImagesRepository_Factory(contextProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a Context.
   */
  public static ImagesRepository newInstance(Context context) {
    return new ImagesRepository(context);
  }
}
