/*
 * Supplies the RainViewerAPI from provideRainViewerApi on RetrofitModule.INSTANCE. The factory
 * needs no inputs, so create always returns the one shared factory held in InstanceHolder.
 */
package se.talrolor.garraro.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideRainViewerApiFactory implements Factory<RainViewerAPI> {
  @Override
  public RainViewerAPI get() {
    return provideRainViewerApi();
  }

  public static RetrofitModule_ProvideRainViewerApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RainViewerAPI provideRainViewerApi() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRainViewerApi());
  }

  /**
   * The holder class is initialised only on first access from create, so the shared factory is
   * built lazily and only once under Java class-initialisation rules.
   */
  private static final class InstanceHolder {
    private static final RetrofitModule_ProvideRainViewerApiFactory INSTANCE = new RetrofitModule_ProvideRainViewerApiFactory();
  }
}
