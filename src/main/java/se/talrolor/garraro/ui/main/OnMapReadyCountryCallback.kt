/*
 * Saves the country from a country, region and city lookup to shared preferences. Region and city
 * are ignored, and a null country changes nothing.
 */
package se.talrolor.garraro.ui.main

class OnMapReadyCountryCallback(
    private val activity: MainActivity,
) : (String?, String?, String?) -> Unit {
    override fun invoke(country: String?, region: String?, city: String?) {
        if (country == null) {
            return
        }
        activity.sharedPrefManager.setUserCountryInUserLocale(country)
    }
}
