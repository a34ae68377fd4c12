/*
 * Creates dependency-free PublicUserRepository objects, a new one on each get() or newInstance
 * call.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

public final class PublicUserRepository_Factory implements Factory<PublicUserRepository> {
  @Override
  public PublicUserRepository get() {
    return newInstance();
  }

  public static PublicUserRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicUserRepository newInstance() {
    return new PublicUserRepository();
  }

  /**
   * The JVM builds this factory once, on first use, so create() always returns the same instance.
   */
  private static final class InstanceHolder {
    private static final PublicUserRepository_Factory INSTANCE = new PublicUserRepository_Factory();
  }
}
