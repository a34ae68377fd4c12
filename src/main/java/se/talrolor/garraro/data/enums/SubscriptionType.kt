/*
 * Product IDs map to subscription types with display names, and createWithProductId looks one up.
 */
package se.talrolor.garraro.data.enums

enum class SubscriptionType(
    val productId: String,
    val displayName: String,
) {
    PREMIUM("premium", "Premium"),
    PREMIUM_TEST("premium_test", "Premium Test");

    companion object {
        fun createWithProductId(productId: String): SubscriptionType? {
            for (subscriptionType in entries) {
                if (subscriptionType.productId == productId) {
                    return subscriptionType
                }
            }

            // There is no fallback entry, so an unknown product ID gives null for callers to
            // handle.
            return null
        }
    }
}
