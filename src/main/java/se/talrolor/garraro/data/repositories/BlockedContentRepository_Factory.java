/*
 * Makes BlockedContentRepository objects, which take no constructor arguments. get() and
 * newInstance build a new one on each call.
 */
package se.talrolor.garraro.data.repositories;

import dagger.internal.Factory;

public final class BlockedContentRepository_Factory implements Factory<BlockedContentRepository> {
  @Override
  public BlockedContentRepository get() {
    return newInstance();
  }

  public static BlockedContentRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BlockedContentRepository newInstance() {
    return new BlockedContentRepository();
  }

  /**
   * Initialized by the JVM on first use, so every create() call returns this single factory.
   */
  private static final class InstanceHolder {
    private static final BlockedContentRepository_Factory INSTANCE = new BlockedContentRepository_Factory();
  }
}
