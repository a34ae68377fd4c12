/*
 * Turns one Play Billing subscription offer into a display-ready record: price, per-month price,
 * and sale and trial flags. createWith reads the offer's tags and pricing phases and maps its base
 * plan id to one of three billing periods. Callers can override or remove each period's plan id.
 * It returns null when no months tag is present, the base plan matches no period, or the months
 * tag has no number. Per-month amounts are formatted with the device locale and the currency of
 * the last pricing phase.
 */
package se.talrolor.garraro.data.model

import com.android.billingclient.api.ProductDetails
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class PlayStoreSubscriptionOffer(
    val offerToken: String,
    val hasTrial: Boolean,
    val hasSale: Boolean,
    val basePlanId: String,
    val billingPeriod: BillingPeriod,
    val price: Float,
    val pricePerMonth: Float,
    val formattedPrice: String,
    val formattedPricePerMonth: String,
    val formattedSalePrice: String? = null,
    val formattedSalePricePerMonth: String? = null,
    val saleTag: String? = null,
    val productId: String,
    val saleMetadata: SubscriptionSaleMetadata? = null,
) {
    companion object {

        /**
         * Defaults used when the matching custom id passed to createWith is null.
         */
        const val SIX_MONTHS_DEFAULT_BASE_PLAN_ID = "premium-6-months"
        const val ONE_MONTH_DEFAULT_BASE_PLAN_ID = "premium-1-month"
        const val TWELVE_MONTHS_DEFAULT_BASE_PLAN_ID = "premium-12-months"

        private const val MONTHS_TAG = "month"
        private const val MONTHS_PREFIX = "months-"
        private const val SALE_TAG = "sale"
        private const val SALE_PREFIX = "sale-"
        private const val TRIAL_TAG = "trial"
        /**
         * Play prices come in micros, so 4_990_000 becomes 4.99.
         */
        private const val PRICE_MICRO_RATIO = 1_000_000f

        /**
         * Passing this as a custom id turns off that period, so offers on that plan get null.
         */
        const val REMOVE_KEY = "remove"

        fun createWith(
            offerDetails: ProductDetails.SubscriptionOfferDetails,
            productId: String,
            locale: Locale,
            customOneMonthBasePlanId: String? = null,
            customSixMonthsBasePlanId: String? = null,
            customTwelveMonthsBasePlanId: String? = null,
        ): PlayStoreSubscriptionOffer? {
            val offerTags = offerDetails.offerTags
            val basePlanId = offerDetails.basePlanId
            val hasTrial = TRIAL_TAG in offerTags
            // A trial needs a tag that is exactly "trial", but any tag that contains "sale" counts
            // as a sale.
            val hasSale = offerTags.any { SALE_TAG in it }
            // The first tag containing "month" is taken, for example "months-6".
            val billingPeriodTag = offerTags.firstOrNull {
                MONTHS_TAG in it
            } ?: return null

            // "sale-spring" becomes "spring"; a bare "sale" tag stays "sale".
            val saleTag = offerTags.firstOrNull { SALE_TAG in it }?.removePrefix(SALE_PREFIX)

            val pricingPhases = offerDetails.pricingPhases.pricingPhaseList
            // The last phase is treated as the recurring price. last() throws if the phase list is
            // empty.
            val formattedPriceIfPerMonthly = pricingPhases.last().formattedPrice
            // Cheapest non-free phase; free phases (e.g. trials) are ranked last
            val price = pricingPhases.minByOrNull { pricingPhase ->
                val micros = pricingPhase.priceAmountMicros
                // If every phase is free, minByOrNull still returns the first one, so price is 0.
                if (micros == 0L) {
                    Long.MAX_VALUE
                } else {
                    micros
                }
            }
            val formattedSaleAmountIfPerMonthly = if (hasSale && price != null) {
                price.formattedPrice
            } else {
                null
            }

            val oneMonthPlanId = when (customOneMonthBasePlanId) {
                REMOVE_KEY -> null
                null -> ONE_MONTH_DEFAULT_BASE_PLAN_ID
                else -> customOneMonthBasePlanId
            }
            val sixMonthsPlanId = when (customSixMonthsBasePlanId) {
                REMOVE_KEY -> null
                null -> SIX_MONTHS_DEFAULT_BASE_PLAN_ID
                else -> customSixMonthsBasePlanId
            }
            val twelveMonthsPlanId = when (customTwelveMonthsBasePlanId) {
                REMOVE_KEY -> null
                null -> TWELVE_MONTHS_DEFAULT_BASE_PLAN_ID
                else -> customTwelveMonthsBasePlanId
            }

            // Branches are checked in order, so if two period ids are equal the shorter period
            // wins.
            val billingPeriod = when (basePlanId) {
                oneMonthPlanId -> BillingPeriod.ONE_MONTH
                sixMonthsPlanId -> BillingPeriod.SIX_MONTHS
                twelveMonthsPlanId -> BillingPeriod.TWELVE_MONTHS
                else -> return null
            }

            // "months-12" gives 12; a tag like "month" or "12-months" does not parse and the offer
            // is dropped.
            val billingPeriodMonths = billingPeriodTag.removePrefix(MONTHS_PREFIX).toIntOrNull() ?: return null

            val currencyCode = pricingPhases.last().priceCurrencyCode
            val priceFloat = pricingPhases.last().priceAmountMicros / PRICE_MICRO_RATIO
            val saleFloat = price?.priceAmountMicros?.let { it / PRICE_MICRO_RATIO }
            // For example, 59.99 over 12 months gives about 4.9992, which the formatter shows as
            // 5.00.
            val pricePerMonth = priceFloat / billingPeriodMonths
            // Symbols and separators come from the locale; the currency comes from the store's
            // currency code.
            val formatter = NumberFormat.getCurrencyInstance(locale).apply {
                currency = Currency.getInstance(currencyCode)
                maximumFractionDigits = 2
            }

            // Monthly plans reuse the store's own formatted string rather than formatting again.
            val formattedPricePerMonth =
                if (billingPeriod == BillingPeriod.ONE_MONTH) {
                    formattedPriceIfPerMonthly
                } else {
                    formatter.format(pricePerMonth)
                }

            val formattedSalePricePerMonth: String? =
                saleFloat?.let {
                    val salePricePerMonth = saleFloat / billingPeriodMonths
                    if (billingPeriod == BillingPeriod.ONE_MONTH) {
                        formattedSaleAmountIfPerMonthly
                    } else {
                        formatter.format(salePricePerMonth)
                    }
                }

            // saleMetadata is not passed here, so it keeps its default of null.
            return PlayStoreSubscriptionOffer(
                offerToken = offerDetails.offerToken,
                hasTrial = hasTrial,
                hasSale = hasSale,
                basePlanId = basePlanId,
                billingPeriod = billingPeriod,
                price = priceFloat,
                pricePerMonth = pricePerMonth,
                formattedPrice = formattedPriceIfPerMonthly,
                formattedPricePerMonth = formattedPricePerMonth,
                formattedSalePrice = formattedSaleAmountIfPerMonthly,
                formattedSalePricePerMonth = formattedSalePricePerMonth,
                saleTag = saleTag,
                productId = productId,
            )
        }
    }
}
