/*
 * Sorts countries by localized name, fetching both names from string resources through the Context
 * each time two countries are compared.
 */
package se.talrolor.garraro.ui.components

import android.content.Context

import java.util.Comparator

import se.talrolor.garraro.data.enums.PhoneCountryData

// Top level helper class for sorting countries by name
internal class CountryNameComparatorTwo(
    private val context: Context
) : Comparator<PhoneCountryData> {
    override fun compare(country1: PhoneCountryData, country2: PhoneCountryData): Int {
        val name1 = context.getString(country1.countryNameResource)
        val name2 = context.getString(country2.countryNameResource)
        // Names are compared with natural String order, so letter case and accents affect
        // placement.
        return compareValues(name1, name2)
    }
}
