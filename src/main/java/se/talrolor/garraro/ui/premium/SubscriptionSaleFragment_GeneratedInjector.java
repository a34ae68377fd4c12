/*
 * Declares how a component injects dependencies into a SubscriptionSaleFragment.
 */
package se.talrolor.garraro.ui.premium;

public interface SubscriptionSaleFragment_GeneratedInjector {
  void injectSubscriptionSaleFragment(SubscriptionSaleFragment subscriptionSaleFragment);
}
