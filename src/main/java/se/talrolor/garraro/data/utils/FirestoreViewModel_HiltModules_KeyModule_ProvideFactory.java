/*
 * Exposes the FirestoreViewModel key string from KeyModule as a Factory, shared through one lazily
 * created instance held in InstanceHolder.
 */
package se.talrolor.garraro.data.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirestoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FirestoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so a null key cannot
    // enter the string set.
    return Preconditions.checkNotNullFromProvides(FirestoreViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FirestoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FirestoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
