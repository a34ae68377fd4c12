/*
 * Subscription states with lowercase string forms, which createFromString parses back into a
 * state.
 */
package se.talrolor.garraro.data.enums

/**
 * The string form is private, so it is only read through createFromString.
 */
enum class SubscriptionState(private val value: String) {
    PAUSED("paused"),
    ONGOING("ongoing"),
    HOLD("hold"),
    GRACE("grace"),
    EXPIRED("expired"),
    TRIAL("trial"),
    CANCELLED("cancelled"),
    UNKNOWN("unknown");

    companion object {
        fun createFromString(value: String): SubscriptionState {
            entries.forEach { state ->
                if (state.value == value) {
                    return state
                }
            }

            // Unmatched or differently cased input, such as "Paused", gives UNKNOWN.
            return UNKNOWN
        }
    }
}
