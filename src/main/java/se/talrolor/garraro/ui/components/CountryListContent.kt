/*
 * Fills a lazy list from the filtered countries held in a State, one row per country, flagging the
 * row that equals the currently selected country.
 */
package se.talrolor.garraro.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import se.talrolor.garraro.data.enums.PhoneCountryData

// Top level class for LazyColumn content lambda
internal class CountryListContent(
    private val filteredCountries: State<List<PhoneCountryData>>,
    private val onCountrySelected: (PhoneCountryData) -> Unit,
    private val currentlySelectedCountry: PhoneCountryData?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val countries = filteredCountries.value
        // Rows are keyed by countryIso, so the list must not hold two countries with the same
        // code; the key and row lambdas both index the single snapshot read above.
        scope.items(
            count = countries.size,
            key = { index -> countries[index].countryIso },
            contentType = { null }
        ) { index ->
            val country = countries[index]
            CountryListItem(
                remember(onCountrySelected, country) { { onCountrySelected(country) } },
                country,
                country == currentlySelectedCountry
            )
        }
    }
}
