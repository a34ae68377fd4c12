/*
 * Describes subscription billing periods by month count, with string resources for the plan name
 * and the billing description.
 */
package se.talrolor.garraro.data.model

import androidx.annotation.StringRes
import se.talrolor.garraro.R

enum class BillingPeriod(
    val months: Int,
    @StringRes val planNameResource: Int,
    @StringRes val billedDescriptionResource: Int
) {
    ONE_MONTH(
        1,
        R.string.monthly_plan,
        R.string.monthly_billed_description
    ),
    SIX_MONTHS(
        6,
        R.string.seasonal_plan,
        R.string.seasonal_billed_description
    ),
    TWELVE_MONTHS(
        12,
        R.string.annual_plan,
        R.string.annual_billed_description
    );

    companion object {
        /**
         * Returns the constant whose months equals the argument, or null when months is null or
         * matches none. For example, 6 gives SIX_MONTHS and 3 gives null.
         */
        fun createWithMonths(months: Int?): BillingPeriod? {
            return values().find {
                if (months != null) {
                    it.months == months
                } else {
                    false
                }
            }
        }
    }
}
