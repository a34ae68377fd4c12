/*
 * Declares one method that injects dependencies into a given DroppedPinFragment.
 */
package se.talrolor.garraro.ui.planroute;

public interface DroppedPinFragment_GeneratedInjector {
  void injectDroppedPinFragment(DroppedPinFragment droppedPinFragment);
}
