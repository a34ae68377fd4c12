/*
 * Holds the route search state: the places search results, the chosen query text and the chosen
 * result, each exposed read-only as LiveData. The setters use postValue, so they work from any
 * thread, but the value only lands later on the main thread. getRouteQueries reads the chosen
 * query at call time and turns it into route filter fields.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import se.talrolor.garraro.data.local.PlacesSearchResult
import se.talrolor.garraro.data.local.QUERY_TYPE
import se.talrolor.garraro.data.local.QueryField
import se.talrolor.garraro.data.model.RouteField

class RoutesListViewModel : ViewModel() {

    private val _searchResults = MutableLiveData<ArrayList<PlacesSearchResult>>()
    val searchResults: LiveData<ArrayList<PlacesSearchResult>> = _searchResults

    /**
     * Because postValue is asynchronous, a getRouteQueries call made right after this may still
     * see the previous query.
     */
    fun chooseSearchQuery(searchQuery: String?) {
        _chosenSearchQuery.postValue(searchQuery)
    }
    fun chooseSearchResult(searchResult: PlacesSearchResult?) {
        _chosenSearchResult.postValue(searchResult)
    }

    fun setSearchResults(results: ArrayList<PlacesSearchResult>) {
        _searchResults.postValue(results)
    }

    private val _chosenSearchQuery = MutableLiveData<String?>()
    val chosenSearchQuery: LiveData<String?> = _chosenSearchQuery

    private val _chosenSearchResult = MutableLiveData<PlacesSearchResult?>()
    val chosenSearchResult: LiveData<PlacesSearchResult?> = _chosenSearchResult

    init {
        // The init block sets these values synchronously, so observers start from an empty list
        // and null selections rather than no value.
        _searchResults.value = arrayListOf()
        _chosenSearchQuery.value = null
        _chosenSearchResult.value = null
    }

    /**
     * Returns an empty list when no query is chosen. With query "Lund", it returns one QueryField
     * that requires the route name field to equal "Lund".
     */
    fun getRouteQueries(): ArrayList<QueryField> {
        val routeQueries = arrayListOf<QueryField>()

        val searchQuery = _chosenSearchQuery.value
        searchQuery?.let {
            QueryField(RouteField.REGION.fieldName, it, QUERY_TYPE.EQUAL)
            routeQueries.add(QueryField(RouteField.NAME.fieldName, it, QUERY_TYPE.EQUAL))
        }
        return routeQueries
    }
}
