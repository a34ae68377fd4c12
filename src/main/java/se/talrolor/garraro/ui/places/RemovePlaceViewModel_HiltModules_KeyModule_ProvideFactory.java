/*
 * Provides the RemovePlaceViewModel key as a Factory of String. It delegates to
 * KeyModule.provide() and throws a NullPointerException if the value is null.
 */
package se.talrolor.garraro.ui.places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemovePlaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RemovePlaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RemovePlaceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single shared instance is created lazily and thread-safely when create() first loads this
   * holder class.
   */
  private static final class InstanceHolder {
    private static final RemovePlaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemovePlaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
