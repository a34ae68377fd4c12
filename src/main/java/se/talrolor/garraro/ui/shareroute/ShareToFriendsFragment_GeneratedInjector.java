/*
 * Declares the single method that places injected fields into a ShareToFriendsFragment.
 */
package se.talrolor.garraro.ui.shareroute;

public interface ShareToFriendsFragment_GeneratedInjector {
  void injectShareToFriendsFragment(ShareToFriendsFragment data);
}
