/*
 * One premium benefit's resource IDs, plus a locale test that defaults to true.
 */
package se.talrolor.garraro.data.local

import java.util.Locale

data class PremiumBenefit (
    val titleResource: Int,
    val descriptionResource: Int,
    val iconResource: Int,
    val localeDependence: (Locale) -> Boolean = { true }
)
