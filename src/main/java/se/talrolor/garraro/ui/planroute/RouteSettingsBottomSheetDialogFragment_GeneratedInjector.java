/*
 * Declares the hook through which a component injects dependencies into a
 * RouteSettingsBottomSheetDialogFragment.
 */
package se.talrolor.garraro.ui.planroute;

public interface RouteSettingsBottomSheetDialogFragment_GeneratedInjector {
  void injectRouteSettingsBottomSheetDialogFragment(
      RouteSettingsBottomSheetDialogFragment routeSettingsBottomSheetDialogFragment);
}
