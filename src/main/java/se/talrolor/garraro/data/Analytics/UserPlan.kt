/*
 * Maps three plan tiers to labels held in plan, not in value.
 */
package se.talrolor.garraro.data.Analytics

enum class UserPlan(val plan: String) {
    FREE("Free"),
    TRIAL("Trial"),
    PREMIUM("Premium")
}
