/*
 * Declares a single void method that takes a MainActivity to inject it.
 */
package se.talrolor.garraro.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
