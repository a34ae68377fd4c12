/*
 * Declares one method that takes a TrackingService to fill in its dependencies.
 */
package se.talrolor.garraro.data.managers;

public interface TrackingService_GeneratedInjector {
  void injectTrackingService(TrackingService trackingService);
}
