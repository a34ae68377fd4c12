/*
 * Declares the single method that places injected fields into a ShareRouteFragment.
 */
package se.talrolor.garraro.ui.shareroute;

public interface ShareRouteFragment_GeneratedInjector {
  void injectShareRouteFragment(ShareRouteFragment data);
}
