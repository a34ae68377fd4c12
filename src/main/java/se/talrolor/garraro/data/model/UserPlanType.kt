/*
 * Subscription plans, each with a display label and length in months.
 */
package se.talrolor.garraro.data.model

enum class UserPlanType(val type: String, val months: Int) {
    ONE_MONTH("1 Month", 1),
    SIX_MONTH("6 Months", 6),
    TWELVE_MONTH("12 Months", 12),
    FREE("Free", 0)
}
