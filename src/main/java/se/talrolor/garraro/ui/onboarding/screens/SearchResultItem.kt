/*
 * Shows one city search result as a tappable column, with the city name on top and a subtitle of
 * region and country below. The whole row, its padding included, is the touch target because
 * clickable is applied before padding.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.talrolor.garraro.R
import se.talrolor.garraro.data.utils.CitySearchResult
import se.talrolor.garraro.ui.components.WeightStyle
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.subHeadingTextStyle

/**
 * One city row of the location search: the city, and below it the region and country that are
 * known. Tapping the row selects the result.
 */
@Composable
fun SearchResultItem(result: CitySearchResult, onClickResult: (CitySearchResult) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClickResult(result) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Text(text = result.city, style = bodyTextStyle(WeightStyle.SEMI_BOLD, R.color.colorWhite))
        // listOfNotNull drops missing parts: a null region with country "Sweden" gives "Sweden",
        // and if both are null the string is empty and no subtitle is drawn.
        val details = listOfNotNull(result.region, result.country).joinToString(", ")
        if (details.isNotEmpty()) {
            Text(text = details, style = subHeadingTextStyle(WeightStyle.REGULAR, R.color.white_text_subtitle))
        }
    }
}
