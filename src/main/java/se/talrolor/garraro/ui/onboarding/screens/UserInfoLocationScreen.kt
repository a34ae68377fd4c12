/*
 * Runs the onboarding step where the user searches for the city they live in, then either picks a
 * result or skips. UserInfoLocationScreen reads searchInput and searchResult from
 * UserInfoLocationViewModel and writes typed text back through updateSearchInput. A LaunchedEffect
 * keyed on searchInput calls searchForCity again whenever that text changes. The private
 * SearchResults composable draws the heading and the list, and passes a tapped result back up to
 * the screen. Both picking a city and pressing Skip clear keyboard focus before calling
 * onContinueOnboarding.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import kotlinx.coroutines.delay

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Screen
import se.talrolor.garraro.data.model.LightMode
import se.talrolor.garraro.data.utils.CitySearchResult
import se.talrolor.garraro.ui.components.ButtonType
import se.talrolor.garraro.ui.components.ForcedSecondaryColorStyle
import se.talrolor.garraro.ui.components.SearchBarTextField
import se.talrolor.garraro.ui.components.SecondaryButton
import se.talrolor.garraro.ui.components.bodyTextStyle
import se.talrolor.garraro.ui.components.heading03TextStyle
import se.talrolor.garraro.ui.components.subHeadingTextStyle
import se.talrolor.garraro.ui.components.WeightStyle

/**
 * The model defaults to the viewModel() instance from the current owner, so the search text and
 * results outlive recomposition.
 */
@Composable
fun UserInfoLocationScreen(
    onContinueOnboarding: () -> Unit,
    onLocationSelected: (CitySearchResult) -> Unit,
    model: UserInfoLocationViewModel = viewModel()
) {
    // remember keeps one FocusRequester across recompositions. requestFocus only takes effect once
    // this requester is attached to the search field through the focusRequester modifier below.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition. It logs the screen view, waits 400 ms and then focuses the search field.
    LaunchedEffect(key1 = Unit, block = {
        MixpanelService.Screen.track(context, Screen.ONBOARDING_USER_LOCATION)
        delay(400)
        focusRequester.requestFocus()
    })
    // Search again every time the input changes
    LaunchedEffect(model.searchInput, block = {
        model.searchForCity(context, model.searchInput)
    })
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorDark)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.which_city_do_you_live_in),
                style = heading03TextStyle(WeightStyle.BOLD, R.color.colorWhite),
                modifier = Modifier.padding(top = 32.dp)
            )
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(id = R.string.find_riders_routes_in_area),
                style = bodyTextStyle(WeightStyle.REGULAR, R.color.white_text_subtitle),
                modifier = Modifier.padding(bottom = 16.dp)
            )
            Spacer(modifier = Modifier.size(16.dp))
            // Each keystroke goes through updateSearchInput and changes searchInput. That restarts
            // the search effect above, which cancels any search coroutine still running for the
            // older text.
            SearchBarTextField(
                value = model.searchInput,
                onValueChange = { model.updateSearchInput(it) },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .focusRequester(focusRequester),
                label = stringResource(id = R.string.search_city),
                lightMode = LightMode.DARK
            )
            Spacer(modifier = Modifier.size(24.dp))
            // weight(1f) gives the results whatever height is left after the fixed children, which
            // keeps the Skip button at the bottom of the column. The trailing lambda is
            // onClickResult.
            SearchResults(
                model.searchInput,
                model.searchResult,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Focus is cleared so the keyboard closes. The city is reported before
                // onContinueOnboarding runs, so the caller has it before moving on.
                focusManager.clearFocus()
                onLocationSelected(it)
                onContinueOnboarding.invoke()
            }

            // Skip continues without calling onLocationSelected, so no city is reported on this
            // path.
            SecondaryButton(
                onClick = {
                    focusManager.clearFocus()
                    onContinueOnboarding.invoke()
                },
                buttonType = ButtonType.NoIcon(titleResourceId = R.string.Skip),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                forcedStyle = ForcedSecondaryColorStyle.DARK
            )
        }
    }
}

/**
 * Some examples: empty input with no results shows nothing. Input "Sto" with no results shows the
 * no_city_found text over an empty list. Any non-empty result list shows the Search_Results
 * heading above the rows.
 */
@Composable
private fun SearchResults(
    searchInput: String,
    results: List<CitySearchResult>,
    modifier: Modifier = Modifier,
    onClickResult: (CitySearchResult) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Nothing is shown until there are results or the user has typed something
        if (!(results.isEmpty()) || (searchInput.isNotEmpty())) {
            Text(
                text = stringResource(id = if (results.isEmpty()) R.string.no_city_found else R.string.Search_Results),
                style = subHeadingTextStyle(WeightStyle.SEMI_BOLD, R.color.white_text_subtitle),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        } else {
            // Column's lambda is inline, so this return leaves SearchResults itself and the
            // LazyColumn is never emitted. The Column still keeps its weighted space.
            return
        }
        LazyColumn(contentPadding = PaddingValues(top = 16.dp)) {
            // No key is given, so rows are identified by position. Every row gets the same
            // onClickResult.
            items(results) { result -> SearchResultItem(result, onClickResult) }
        }
    }
}

@Composable
@Preview
private fun UserInfoLocationScreenPreview() {
    // The preview passes no model, so it relies on the default viewModel() instance.
    UserInfoLocationScreen(onContinueOnboarding = {}, onLocationSelected = {})
}
