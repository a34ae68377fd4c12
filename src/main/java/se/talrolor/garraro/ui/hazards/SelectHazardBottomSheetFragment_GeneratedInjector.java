/*
 * Declares the method a Hilt component calls to inject a SelectHazardBottomSheetFragment.
 */
package se.talrolor.garraro.ui.hazards;

public interface SelectHazardBottomSheetFragment_GeneratedInjector {
  void injectSelectHazardBottomSheetFragment(
      SelectHazardBottomSheetFragment selectHazardBottomSheetFragment);
}
