/*
 * Declares the method through which an AllUsersFragment receives its injected fields.
 */
package se.talrolor.garraro.ui.friends;

public interface AllUsersFragment_GeneratedInjector {
  void injectAllUsersFragment(AllUsersFragment allUsersFragment);
}
