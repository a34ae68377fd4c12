/*
 * Creates dependency-free CurrentUserRepository objects, a new one per get() call.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

public final class CurrentUserRepository_Factory implements Factory<CurrentUserRepository> {
  @Override
  public CurrentUserRepository get() {
    return newInstance();
  }

  public static CurrentUserRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentUserRepository newInstance() {
    return new CurrentUserRepository();
  }

  /**
   * The JVM creates this factory once, on first access, and create() hands back that same object.
   */
  private static final class InstanceHolder {
    private static final CurrentUserRepository_Factory INSTANCE = new CurrentUserRepository_Factory();
  }
}
