/*
 * Pairs each suggestion status with its capitalized string name.
 */
package se.talrolor.garraro.data.model

enum class SuggestionStatus(val statusName: String) {
    PENDING("Pending"),
    REJECTED("Rejected"),
    APPROVED("Approved")
}
