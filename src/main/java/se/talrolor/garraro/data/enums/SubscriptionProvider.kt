/*
 * Sources a subscription can come from, each with its string form, which createFromString parses
 * back.
 */
package se.talrolor.garraro.data.enums

enum class SubscriptionProvider(val value: String) {
    GOOGLE("Google"),
    APPLE("Apple"),
    PADDLE("Paddle"),
    GARRARO("Garraro"),
    UNKNOWN("Unknown");

    companion object {
        fun createFromString(value: String): SubscriptionProvider {
            for (headerType in entries) {
                if (headerType.value == value) {
                    return headerType
                }
            }

            // Matching is case-sensitive, and any unmatched string becomes UNKNOWN rather than
            // null.
            return UNKNOWN
        }
    }
}
