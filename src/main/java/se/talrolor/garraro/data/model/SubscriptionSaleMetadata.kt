/*
 * Builds an immutable sale description from a loosely typed key-value map, such as a Firestore
 * document, choosing its text for the caller's locale. createWith reads each key named by
 * SubscriptionSaleMetadataField and casts it to the expected type. It returns null as soon as a
 * required value is absent or has the wrong type. getLocalizedString supplies the per-language
 * text, falling back to English.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import se.talrolor.garraro.data.enums.SubscriptionType
import java.util.Date
import java.util.Locale

data class SubscriptionSaleMetadata(
    val code: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val ctaTitle: String,
    val finePrint: String,
    val discountPercentage: Int,
    val popupIntervals: List<Int>,
    val saleStart: Date,
    val saleEnd: Date,
    val subscriptionBillingPeriods: List<BillingPeriod>,
    val subscriptionType: SubscriptionType,
    val publishedState: PublishedState,
    val localizedImages: Boolean
) {
    companion object {
        /**
         * Required values are the code, five localized texts, the discount, the popup intervals,
         * both timestamps, the billing periods, a recognised subscription type and a published
         * state. Only localizedImages is optional and defaults to false. For example, a document
         * with no saleEnd yields null rather than a partial object.
         */
        fun createWith(data: Map<String, Any>?, locale: Locale): SubscriptionSaleMetadata? {
            data ?: return null

            // Only the language part of the locale is used, so sv_SE and sv_FI both look up the
            // "sv" entry.
            val languageCode = locale.language
            val code = data[SubscriptionSaleMetadataField.CODE.field] as? String ?: return null
            val titleMap = data[SubscriptionSaleMetadataField.TITLE.field] as? Map<String, Any>
            val subtitleMap = data[SubscriptionSaleMetadataField.SUBTITLE.field] as? Map<String, Any>
            val descriptionMap = data[SubscriptionSaleMetadataField.DESCRIPTION.field] as? Map<String, Any>
            val ctaTitleMap = data[SubscriptionSaleMetadataField.CTA_TITLE.field] as? Map<String, Any>
            val finePrintMap = data[SubscriptionSaleMetadataField.FINE_PRINT.field] as? Map<String, Any>

            val title = getLocalizedString(languageCode, titleMap) ?: return null
            val subtitle = getLocalizedString(languageCode, subtitleMap) ?: return null
            val description = getLocalizedString(languageCode, descriptionMap) ?: return null
            val ctaTitle = getLocalizedString(languageCode, ctaTitleMap) ?: return null
            val finePrint = getLocalizedString(languageCode, finePrintMap) ?: return null
            // Whole numbers must arrive as Long, which is how Firestore returns them; an Int or
            // Double here makes the whole result null.
            val discountPercentage = data[SubscriptionSaleMetadataField.DISCOUNT_PERCENTAGE.field] as? Long ?: return null
            val popupIntervals = data[SubscriptionSaleMetadataField.POPUP_INTERVALS.field] as? List<*> ?: return null

            val saleStartTimestamp = data[SubscriptionSaleMetadataField.SALE_START.field] as? Timestamp
            val saleEndTimestamp = data[SubscriptionSaleMetadataField.SALE_END.field] as? Timestamp

            // Both bounds must be Timestamp values; they are converted to Date, but no ordering
            // between start and end is checked.
            val saleStart = saleStartTimestamp?.toDate() ?: return null
            val saleEnd = saleEndTimestamp?.toDate() ?: return null

            val subscriptionBillingPeriodInts =
                data[SubscriptionSaleMetadataField.SUBSCRIPTION_BILLING_PERIODS.field] as? List<*>
                    ?: return null
            // A non-Long entry passes null to BillingPeriod.createWithMonths, and every null
            // result is dropped, so this list may come out shorter than the stored one, or empty.
            val subscriptionBillingPeriods = subscriptionBillingPeriodInts.mapNotNull { BillingPeriod.createWithMonths((it as? Long)?.toInt()) }

            val subscriptionTypeString =
                data[SubscriptionSaleMetadataField.SUBSCRIPTION_TYPE.field] as? String ?: return null
            // If createWithProductId yields null for the string, the whole result is null.
            val subscriptionType = SubscriptionType.createWithProductId(subscriptionTypeString) ?: return null
            val publishedStateString =
                data[SubscriptionSaleMetadataField.PUBLISHED_STATE.field] as? String ?: return null
            val publishedState = PublishedState.createFromString(publishedStateString) ?: return null
            val localizedImages = data[SubscriptionSaleMetadataField.LOCALIZED_IMAGES.field] as? Boolean ?: false
            // Unlike the billing periods, the popup intervals keep their length: each non-Long
            // entry becomes 0, so [30, "x", 90] becomes [30, 0, 90].
            return SubscriptionSaleMetadata(
                code = code,
                title = title,
                subtitle = subtitle,
                description = description,
                ctaTitle = ctaTitle,
                finePrint = finePrint,
                discountPercentage = discountPercentage.toInt(),
                popupIntervals = popupIntervals.map { (it as? Long)?.toInt() ?: 0 }, // Convert to Int
                saleStart = saleStart,
                saleEnd = saleEnd,
                subscriptionBillingPeriods = subscriptionBillingPeriods,
                subscriptionType = subscriptionType,
                publishedState = publishedState,
                localizedImages = localizedImages
            )
        }

        private fun getLocalizedString(
            languageCode: String,
            map: Map<String, Any>?
        ): String? {
            // Prefers the exact language entry, then "en"; a non-String value counts as missing.
            // For example, language "de" with {"en": "Sale"} returns "Sale", while a map with
            // neither key, or a null map, returns null.
            return map?.get(languageCode) as? String ?: map?.get("en") as? String
        }
    }
}
