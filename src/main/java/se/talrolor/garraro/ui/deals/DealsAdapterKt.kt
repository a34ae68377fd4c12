/*
 * Key used when a deal has no entry for the country.
 */
@file:JvmName("DealsAdapterKt")

package se.talrolor.garraro.ui.deals

const val DEFAULT_COUNTRY_CODE = "en"
