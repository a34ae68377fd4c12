/*
 * Declares the method through which Hilt injects dependencies into a RoundTripGeneratorFragment.
 */
package se.talrolor.garraro.ui.roundtrip;

public interface RoundTripGeneratorFragment_GeneratedInjector {
  void injectRoundTripGeneratorFragment(RoundTripGeneratorFragment roundTripGeneratorFragment);
}
