/*
 * A Compose phone number input: a tappable country chip beside a number field, plus a dialog for
 * searching and picking a country. libphonenumber parses any initial number into a country and
 * national digits, builds the full number in E.164 form, and checks validity. The chosen country
 * and the typed digits live in remembered state keyed on initialPhoneNumber. The full number and a
 * validity flag go to onValueChange during composition, after each edit and after each country
 * pick. The starting country is taken from the parsed number, then from the device's telephony or
 * locale country, then falls back to UnitedStates.
 */
package se.talrolor.garraro.ui.components

import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import se.talrolor.garraro.R
import se.talrolor.garraro.data.enums.PhoneCountryData
import se.talrolor.garraro.data.transformations.PhoneNumberTransformation

@Composable
fun PhoneNumberTextField(
    onValueChange: (phoneNumber: String, isValid: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    initialPhoneNumber: String? = null,
    errorText: String? = null,
    showErrorOnEmpty: Boolean = false,
) {

    // The context is used to create PhoneNumberUtil, for the device country lookup and by the
    // visual transformation.
    val context = LocalContext.current
    // Created once per context and reused by every parse, format and validity call in this
    // composable.
    val phoneUtil = remember(context) { PhoneNumberUtil.createInstance(context) }
    // Parsing runs on every composition, but the parsed result and the derived country only seed
    // state when initialPhoneNumber changes, because the remember blocks below are keyed on it.
    val parsedInitialPhoneNumber: Phonenumber.PhoneNumber? =
        initialPhoneNumber?.let { parseInitialPhoneNumber(phoneUtil, it, context) }
    // Lookup order: an entry whose uppercased countryIso equals the parsed region code; else an
    // entry whose countryPhoneCode equals "+" plus the numeric code, e.g. code 1 is compared with
    // "+1"; else the device country; else UnitedStates.
    val initialCountry =
        parsedInitialPhoneNumber?.let { pn ->
            PhoneCountryData.values()
                .firstOrNull { it.countryIso.uppercase() == phoneUtil.getRegionCodeForNumber(pn) }
                ?: PhoneCountryData.values().firstOrNull { it.countryPhoneCode == "+${pn.countryCode}" }
        }
            ?: PhoneCountryData.values().firstOrNull { it.countryIso.uppercase() == getUserIsoCode(context).uppercase() }
            ?: PhoneCountryData.UnitedStates
    // Keyed on initialPhoneNumber, so a new initial number from the caller resets the country,
    // while the user's pick survives ordinary recompositions.
    var country by remember(initialPhoneNumber) { mutableStateOf(initialCountry) }

    // With a successful parse only the national digits are kept, since the code is shown
    // separately in the chip; otherwise the raw input is used as is, or an empty string for null.
    val initialPhoneNumberWithoutCode =
        parsedInitialPhoneNumber?.nationalNumber?.toString() ?: (initialPhoneNumber ?: "")
    var phoneNumber by remember(initialPhoneNumber) { mutableStateOf(initialPhoneNumberWithoutCode) }

    // Rebuilt whenever the country changes, so both preFilter and the displayed formatting follow
    // the selected country.
    val visualTransformation = remember(country) { PhoneNumberTransformation(country, context) }
    var showSelectCountryDialog by remember { mutableStateOf(false) }

    // The error text is hidden while the field is empty unless showErrorOnEmpty is set, so an
    // untouched field shows no error by default.
    val errorRemembered = if (phoneNumber.isNotEmpty() || showErrorOnEmpty) errorText else null

    // Called during composition, so the caller receives the current full number and validity on
    // every recomposition, including the first.
    onValueChange(
        getFullPhoneNumber(phoneUtil, country, phoneNumber),
        checkIsPhoneNumberValid(country, phoneNumber, phoneUtil),
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Shows the flag and dialling code; tapping it only opens the country dialog.
        ClickOnlyLabelTextField(
            text = "${country.emojiFlag} ${country.countryPhoneCode}",
            onClick = { showSelectCountryDialog = true },
            label = stringResource(R.string.Country),
            modifier = Modifier.width(IntrinsicSize.Max),
            drawArrowIcon = true,
        )

        // Typed text passes through preFilter before it is stored and reported, and the callback
        // reports right away instead of waiting for the next composition.
        LabelTextField(
            value = phoneNumber,
            label = stringResource(R.string.Phone_Number),
            onValueChange = {
                val filteredNumber = visualTransformation.preFilter(it)
                phoneNumber = filteredNumber
                onValueChange(
                    getFullPhoneNumber(phoneUtil, country, filteredNumber),
                    checkIsPhoneNumberValid(country, it, phoneUtil),
                )
            },
            placeholder = stringResource(country.countryPhoneHintResource),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            visualTransformation = visualTransformation,
            errorText = errorRemembered,
        )
    }

    // The dialog stays on screen until it is dismissed or a country is picked; both paths clear
    // this flag.
    if (showSelectCountryDialog) {
        // A pick reports the new country's code joined to the digits already typed, so a number
        // entered before the switch is re-checked against the new country.
        CountryDialog(
            onDismissRequest = { showSelectCountryDialog = false },
            onCountrySelected = { selectedCountry ->
                country = selectedCountry
                showSelectCountryDialog = false
                onValueChange(
                    getFullPhoneNumber(phoneUtil, selectedCountry, phoneNumber),
                    checkIsPhoneNumberValid(selectedCountry, phoneNumber, phoneUtil),
                )
            },
            currentlySelectedCountry = country,
        )
    }
}

/**
 * Lists every country, filtered by a search field, and reports the row the user taps; the current
 * country shows a checkmark.
 */
@Composable
private fun CountryDialog(
    onDismissRequest: () -> Unit,
    onCountrySelected: (PhoneCountryData) -> Unit,
    currentlySelectedCountry: PhoneCountryData,
) {
    val context = LocalContext.current
    // Saveable, so the search text survives recreation while the dialog is open.
    var searchValue by rememberSaveable { mutableStateOf("") }
    // Matching is a case-insensitive substring test on the localised country name, so "sw" matches
    // any name containing "SW"; an empty search lists all entries, and both branches sort by
    // localised name.
    val filteredCountries by remember(searchValue) { derivedStateOf {
        if (searchValue.isEmpty())
            PhoneCountryData.values().toList().sortedBy { context.getString(it.countryNameResource) }
        else PhoneCountryData.values()
            .filter {
                context.getString(it.countryNameResource)
                    .uppercase()
                    .contains(searchValue.uppercase())
            }
            .sortedBy { context.getString(it.countryNameResource) }
    } }

    Dialog(onDismissRequest = onDismissRequest) {
        // The outer vertical padding comes before clip and background, so it leaves a margin
        // outside the rounded panel; the last padding insets the content inside it.
        Column(
            modifier = Modifier
                .padding(vertical = 32.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp))
                .background(colorResource(R.color.colorBackgroundDark))
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                NoLabelTextField(
                    text = searchValue,
                    onValueChange = { searchValue = it },
                    modifier = Modifier.weight(1f),
                    placeholder = stringResource(R.string.Search) + "...",
                    leadingIconRes = R.drawable.search_icon,
                )
                // The 48dp box is the tap target for the 32dp close icon and calls the same
                // dismiss callback as tapping outside the dialog.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onDismissRequest() },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.cross),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center)
                    )
                }
            }
            LazyColumn {
                // A row is marked selected by enum equality with the country passed in.
                items(filteredCountries) { countryData ->
                    CountryListItem(
                        onSelected = { onCountrySelected(countryData) },
                        countryData = countryData,
                        isSelected = countryData == currentlySelectedCountry,
                    )
                }
            }
        }
    }
}

/**
 * One country row: flag emoji, localised name over the dialling code, and a checkmark when
 * selected; the whole row is clickable.
 */
@Composable
internal fun CountryListItem(
    onSelected: () -> Unit,
    countryData: PhoneCountryData,
    isSelected: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelected() }
            .padding(horizontal = 32.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Font padding is turned off so the large emoji centres vertically against the two text
        // lines.
        Text(
            text = countryData.emojiFlag,
            modifier = Modifier.align(Alignment.CenterVertically),
            fontSize = 26.sp,
            textAlign = TextAlign.Center,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(countryData.countryNameResource),
                style = subHeadingTextStyle(WeightStyle.SEMI_BOLD, R.color.textColor)
            )
            Text(
                text = countryData.countryPhoneCode,
                style = footnoteTextStyle(R.color.textSubtitleColor),
            )
        }
        if (isSelected) {
            Image(
                painter = painterResource(R.drawable.checkmark_orange),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(24.dp)
            )
        }
    }
}

/**
 * Returns null when neither attempt can be parsed.
 */
private fun parseInitialPhoneNumber(
    phoneUtil: PhoneNumberUtil,
    phoneNumber: String,
    context: Context,
): Phonenumber.PhoneNumber? {
    val result = try {
        // With a null default region, parse only succeeds for input in international form with a
        // leading "+"; anything else throws and falls through to the retry.
        phoneUtil.parse(phoneNumber, null)
    } catch (e: NumberParseException) {
        null
    }
    
    if (result != null) {
        return result
    } else {
        val userCountryIso = getUserIsoCode(context).uppercase()
        // The retry prepends the device country's code, e.g. "+46" + "701234567" for an entry
        // whose code is "+46", falling back to UnitedStates when no entry matches.
        val countryOrDefault = PhoneCountryData.values()
            .firstOrNull { it.countryIso.uppercase() == userCountryIso }
            ?: PhoneCountryData.UnitedStates
        return try {
            phoneUtil.parse(countryOrDefault.countryPhoneCode + phoneNumber, null)
        } catch (e: NumberParseException) {
            null
        }
    }
}

/**
 * Joins the country code and the digits and formats the result as E.164, e.g. "+1" and "(202)
 * 555-0100" give "+12025550100"; if parsing fails, the raw concatenation is returned unchanged.
 */
private fun getFullPhoneNumber(
    phoneUtil: PhoneNumberUtil,
    country: PhoneCountryData,
    phoneNumber: String,
): String {
    val parsedNumber = try {
        phoneUtil.parse(country.countryPhoneCode + phoneNumber, null)
    } catch (e: NumberParseException) {
        null
    }
    return parsedNumber?.let { phoneUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) }
        ?: (country.countryPhoneCode + phoneNumber)
}

/**
 * Any exception while parsing counts as invalid; otherwise libphonenumber's isValidNumber decides
 * from the number's length and pattern for its region.
 */
private fun checkIsPhoneNumberValid(
    countryData: PhoneCountryData,
    phoneNumber: String,
    phoneUtil: PhoneNumberUtil,
): Boolean {
    val parsedPhoneNumber = try {
        phoneUtil.parse(countryData.countryPhoneCode + phoneNumber, null)
    } catch (e: Exception) {
        return false
    }
    return phoneUtil.isValidNumber(parsedPhoneNumber)
}

/**
 * Returns an ISO country code in whatever case the source supplies, so every caller uppercases it
 * before comparing.
 */
private fun getUserIsoCode(context: Context): String {
    // Try to get the ISO country code from the network operator, then from the SIM
    val networkCountryIso = try {
        // The safe cast yields null instead of throwing when the service isn't a TelephonyManager,
        // and the surrounding try turns any other failure into null.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        telephonyManager?.networkCountryIso ?: telephonyManager?.simCountryIso
    } catch (e: Exception) {
        null
    }

    // If we couldn't get the telephony country, fall back to the locale
    return networkCountryIso?.takeIf { it.isNotBlank() } ?: context.resources.configuration.locales.get(0).country
}
