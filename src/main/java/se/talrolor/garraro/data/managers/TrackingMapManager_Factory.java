/*
 * Makes TrackingMapManager objects that need no dependencies, with get() building a new one per
 * call.
 */
package se.talrolor.garraro.data.managers;

import dagger.internal.Factory;

public final class TrackingMapManager_Factory implements Factory<TrackingMapManager> {
  @Override
  public TrackingMapManager get() {
    return newInstance();
  }

  public static TrackingMapManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrackingMapManager newInstance() {
    return new TrackingMapManager();
  }

  /**
   * The JVM initializes this holder once, on first use, so create() always returns the same
   * factory object.
   */
  private static final class InstanceHolder {
    private static final TrackingMapManager_Factory INSTANCE = new TrackingMapManager_Factory();
  }
}
