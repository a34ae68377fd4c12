/*
 * Keys of a subscription field map, read by the subscription factory methods.
 */
package se.talrolor.garraro.data.model

@Suppress("unused")
enum class UserSubscriptionField(val field: String) {
    ACTIVE("active"),
    EXPIRES("expires"),
    PROVIDER("provider"),
    RECEIPT_LINK_ID("receiptLinkId"),
    STATE("state"),
    TYPE("type")
}
