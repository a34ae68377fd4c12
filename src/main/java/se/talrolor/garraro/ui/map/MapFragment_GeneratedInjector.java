/*
 * Declares the hook a Hilt component uses to inject a MapFragment.
 */
package se.talrolor.garraro.ui.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
