/*
 * Maps purchase outcomes, plan lengths and an add click to analytics event token strings.
 */
package se.talrolor.garraro.data.model

enum class AdjustEventToken(val eventToken: String) {
    /**
     * Constant names are lowerCamelCase, so code refers to them as, for example,
     * AdjustEventToken.purchaseCompleted.
     */
    purchaseCompleted("ADJUST_TOKEN_PURCHASE_COMPLETED"),
    purchaseRestored("ADJUST_TOKEN_PURCHASE_RESTORED"),
    purchaseFailed("ADJUST_TOKEN_PURCHASE_FAILED"),
    purchaseUnknown("ADJUST_TOKEN_PURCHASE_UNKNOWN"),
    purchaseNotVerified("ADJUST_TOKEN_PURCHASE_NOT_VERIFIED"),
    oneMonth("ADJUST_TOKEN_ONE_MONTH"),
    sixMoths("ADJUST_TOKEN_SIX_MONTHS"),
    twelveMonths("ADJUST_TOKEN_TWELVE_MONTHS"),
    addClicked("ADJUST_TOKEN_ADD_CLICKED")
}
