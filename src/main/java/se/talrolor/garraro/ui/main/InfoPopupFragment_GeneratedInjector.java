/*
 * Declares a single void method that takes an InfoPopupFragment to inject it.
 */
package se.talrolor.garraro.ui.main;

public interface InfoPopupFragment_GeneratedInjector {
  void injectInfoPopupFragment(InfoPopupFragment infoPopupFragment);
}
