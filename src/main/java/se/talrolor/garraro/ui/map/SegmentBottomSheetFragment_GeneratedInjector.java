/*
 * Declares the hook a Hilt component uses to inject a SegmentBottomSheetFragment.
 */
package se.talrolor.garraro.ui.map;

public interface SegmentBottomSheetFragment_GeneratedInjector {
  void injectSegmentBottomSheetFragment(SegmentBottomSheetFragment segmentBottomSheetFragment);
}
