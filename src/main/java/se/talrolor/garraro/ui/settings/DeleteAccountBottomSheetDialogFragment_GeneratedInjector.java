/*
 * Declares the single method that places injected fields into a
 * DeleteAccountBottomSheetDialogFragment.
 */
package se.talrolor.garraro.ui.settings;

public interface DeleteAccountBottomSheetDialogFragment_GeneratedInjector {
  void injectDeleteAccountBottomSheetDialogFragment(
      DeleteAccountBottomSheetDialogFragment data);
}
