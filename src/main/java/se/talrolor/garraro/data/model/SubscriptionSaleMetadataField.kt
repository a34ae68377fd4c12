/*
 * Names the document keys that SubscriptionSaleMetadata.createWith looks up, keeping the string
 * spellings in one place. Each constant's field must match the stored key exactly, or that value
 * reads as missing.
 */
package se.talrolor.garraro.data.model

enum class SubscriptionSaleMetadataField(val field: String) {
    CODE("code"),
    CREATED("created"),
    CTA_TITLE("ctaTitle"),
    DESCRIPTION("description"),
    DISCOUNT_PERCENTAGE("discountPercentage"),
    FINE_PRINT("finePrint"),
    LOCALIZED_IMAGES("localizedImages"),
    PLATFORMS("platforms"),
    POPUP_INTERVALS("popupIntervals"),
    PUBLISHED_STATE("publishedState"),
    SALE_END("saleEnd"),
    SALE_START("saleStart"),
    SUBSCRIPTION_BILLING_PERIODS("subscriptionBillingPeriods"),
    SUBSCRIPTION_TYPE("subscriptionType"),
    SUBTITLE("subtitle"),
    TITLE("title"),
    UPDATED("updated"),
}
