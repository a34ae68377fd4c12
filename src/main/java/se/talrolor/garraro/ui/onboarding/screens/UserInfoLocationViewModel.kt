/*
 * Holds the onboarding city search as Compose state: the typed text and the latest list of
 * matching cities, so the screen redraws when either changes. Each search cancels the previous
 * job, then looks cities up on the IO dispatcher, biased by the last known location.
 */
package se.talrolor.garraro.ui.onboarding.screens

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.utils.CitySearchResult
import se.talrolor.garraro.data.utils.getCitySearchResult

class UserInfoLocationViewModel : ViewModel() {
    private var searchJob: Job? = null

    var searchInput by mutableStateOf("")
        private set

    var searchResult by mutableStateOf(listOf<CitySearchResult>())
        private set

    fun updateSearchInput(search: String) {
        searchInput = search
    }

    fun searchForCity(context: Context, search: String) {
        searchJob?.cancel()

        // An empty query clears the list at once with no lookup, and because the previous job was
        // already cancelled, its late result cannot refill the list.
        if (search.isEmpty()) {
            searchResult = emptyList()
        } else {
            searchJob = CoroutineScope(Dispatchers.IO).launch {
                val result = getCitySearchResult(
                    context,
                    search,
                    UserCameraManager.latestLocation
                )

                // A newer search may have cancelled this one meanwhile
                if (!isActive) return@launch

                searchResult = result
            }
        }
    }
}
