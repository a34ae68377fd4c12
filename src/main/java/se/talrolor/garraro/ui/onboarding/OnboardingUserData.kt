package se.talrolor.garraro.ui.onboarding

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import se.talrolor.garraro.data.utils.CitySearchResult

/**
 * What the user entered during onboarding, kept between sessions as JSON. The city search
 * results hold a map point and are not kept; city keeps the chosen city's text.
 */
@Serializable
data class OnboardingUserData(
    val firstName: String = "",
    val lastName: String = "",
    @Transient val citySearchResult: CitySearchResult? = null,
    val city: String = "",
    @Transient val result: CitySearchResult? = null,
    val questionnaireAnswers: List<String>? = null,
) {
    /**
     * The chosen city as found with an English search, for the user document.
     */
    val englishSelectedLocation: CitySearchResult?
        get() = result
}
