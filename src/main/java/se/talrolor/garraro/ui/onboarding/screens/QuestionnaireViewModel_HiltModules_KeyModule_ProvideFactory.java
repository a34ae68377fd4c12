/*
 * Supplies the QuestionnaireViewModel key string through the Factory interface. It delegates to
 * KeyModule.provide() and throws a NullPointerException if that returns null.
 */
package se.talrolor.garraro.ui.onboarding.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuestionnaireViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QuestionnaireViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QuestionnaireViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory holds no state, so one instance is enough. The JVM creates it thread-safely the
   * first time create() touches this holder class.
   */
  private static final class InstanceHolder {
    private static final QuestionnaireViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionnaireViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
