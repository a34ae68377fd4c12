/*
 * Keeps the filter state for a routes list: one sort or filter item, a "routes within" precision,
 * chosen sceneries and a min/max distance range. Each value is restored from the saved filter in
 * SharedPrefManager at construction and written back in onCleared. A MediatorLiveData counts the
 * filters that differ from their defaults. Query helpers turn the active item into an order clause
 * and geohashes into an array-any query field. Two LocalRouteFilter objects narrow routes that are
 * already loaded, by scenery and by distance.
 */
package se.talrolor.garraro.ui.routes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import se.talrolor.garraro.data.local.FilterAttribute
import se.talrolor.garraro.data.local.FilterItem
import se.talrolor.garraro.data.local.FilterMode
import se.talrolor.garraro.data.local.LocalRouteFilter
import se.talrolor.garraro.data.local.QUERY_TYPE
import se.talrolor.garraro.data.local.QueryField
import se.talrolor.garraro.data.local.RouteQueryOrder
import se.talrolor.garraro.data.local.SceneryItem
import se.talrolor.garraro.data.local.getInitialFilterItems
import se.talrolor.garraro.data.local.getSceneries
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.DistanceUnit
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RouteField
import se.talrolor.garraro.data.utils.convertLengthUnit

class FilterRoutesViewModel @Inject constructor(private val sharedPrefManager: SharedPrefManager) :
    ViewModel() {

    /**
     * Read once; Kotlin runs property initializers in declaration order, so this must stay above
     * every LiveData that reads it.
     */
    private val savedFilter = sharedPrefManager.getRoutesFilter()

    private val _filterItems = MutableLiveData<HashMap<FilterAttribute, FilterItem>>().apply {
        value = filterItemFromSharedPrefString(savedFilter.filterItem)
    }
    val filterItems: LiveData<HashMap<FilterAttribute, FilterItem>> = _filterItems

    private val _routesWithin = MutableLiveData<Int>().apply {
        value = savedFilter.routesWithin
    }
    val routesWithin: LiveData<Int> = _routesWithin

    private val _chosenSceneryFilters = MutableLiveData<ArrayList<SceneryItem>>().apply {
        value = chosenSceneriesFromSharedPrefString(savedFilter.selectedSceneries)
    }
    val chosenSceneryFilters: LiveData<ArrayList<SceneryItem>> = _chosenSceneryFilters

    private val _minDistanceFilter = MutableLiveData<Int>().apply {
        value = savedFilter.minDistance
    }
    val minDistanceFilter: LiveData<Int> = _minDistanceFilter

    private val _maxDistanceFilter = MutableLiveData<Int>().apply {
        value = savedFilter.maxDistance
    }
    val maxDistanceFilter: LiveData<Int> = _maxDistanceFilter

    /**
     * Recomputes the full sum whenever sceneries, the filter item or routes-within change; the
     * distance LiveData are not sources, so distance changes only reach this count through
     * updateDistanceDone.
     */
    val mediatorActiveFilters = MediatorLiveData<Int>().apply {
        addSource(chosenSceneryFilters) {
            value =
                getNumberOfActiveSceneries() + getNumberOfActiveDistanceFilters() + getNumberOfActiveFilterItems() + getNumberOfActiveRoutesWithin()
        }

        addSource(filterItems) {
            value =
                getNumberOfActiveSceneries() + getNumberOfActiveDistanceFilters() + getNumberOfActiveFilterItems() + getNumberOfActiveRoutesWithin()
        }

        addSource(routesWithin) {
            value =
                getNumberOfActiveSceneries() + getNumberOfActiveDistanceFilters() + getNumberOfActiveFilterItems() + getNumberOfActiveRoutesWithin()
        }

    }


    val maxDistance = MAX_DISTANCE
    val minDistance = MIN_DISTANCE

    override fun onCleared() {
        super.onCleared()
        saveFilterToSharedPref()
    }

    /**
     * Returns items in the fixed order popularity, date, duration, elevation, skipping attributes
     * missing from the map; the list is empty when the map has no value yet.
     */
    fun getCurrentFilters(): ArrayList<FilterItem> {
        val filterItems = arrayListOf<FilterItem>()

        _filterItems.value?.get(FilterAttribute.POPULARITY)?.let {
            filterItems.add(it)
        }

        _filterItems.value?.get(FilterAttribute.DATE)?.let {
            filterItems.add(it)
        }

        _filterItems.value?.get(FilterAttribute.DURATION)?.let {
            filterItems.add(it)
        }

        _filterItems.value?.get(FilterAttribute.ELEVATION)?.let {
            filterItems.add(it)
        }

        return filterItems
    }

    /**
     * Starts from fresh defaults, so any item set earlier loses its mode; postValue means value
     * still holds the old map until the main thread applies it.
     */
    fun updateFilterItem(filterItem: FilterItem) {
        val updatedFilterItems = getInitialFilterItems()
        updatedFilterItems[filterItem.filterAttribute] = filterItem

        _filterItems.postValue(updatedFilterItems)
    }

    fun getChosenSceneryStrings(): ArrayList<String> {
        return arrayListOf<String>().apply {
            _chosenSceneryFilters.value!!.forEach {
                add(it.scenery.fieldName)
            }
        }
    }

    /**
     * Mutates the existing popularity item in place; if the map has no popularity entry, the
     * filter items are left unchanged.
     */
    fun clearAllFilters() {
        _minDistanceFilter.postValue(MIN_DISTANCE)
        _maxDistanceFilter.postValue(MAX_DISTANCE)

        getCurrentFilters().find {
            it.filterAttribute == FilterAttribute.POPULARITY
        }?.let {
            it.filterMode = FilterMode.DESCENDING

            val updatedFilterItems = getInitialFilterItems()
            updatedFilterItems[it.filterAttribute] = it

            _filterItems.postValue(updatedFilterItems)
        }

        _chosenSceneryFilters.postValue(arrayListOf())

        _routesWithin.postValue(3)
    }

    /**
     * Edits the current list instance and reposts the same object; contains and remove rely on
     * SceneryItem equality.
     */
    fun toggleScenery(sceneryItem: SceneryItem) {
        _chosenSceneryFilters.value!!.run {
            if (contains(sceneryItem)) remove(sceneryItem) else add(sceneryItem)
            _chosenSceneryFilters.postValue(this)
        }
    }

    /**
     * Accepts 2, 3 or 4; anything else, e.g. 5 or 1, falls back to 3, the value the counter treats
     * as inactive.
     */
    fun updateRoutesWithin(precision: Int) {
        if (precision in 2 until 5) {
            _routesWithin.postValue(precision)
        } else {
            _routesWithin.postValue(3)
        }
    }

    /**
     * Out-of-range values are ignored, not clamped, and min is never checked against max.
     */
    fun updateMinDistance(distance: Int) {
        if (distance >= MIN_DISTANCE) _minDistanceFilter.postValue(distance)
    }

    fun updateMaxDistance(distance: Int) {
        if (distance <= MAX_DISTANCE) _maxDistanceFilter.postValue(distance)
    }

    fun updateDistanceDone() {
        // The distance setters do not feed the mediator, so the count only reflects distance
        // changes after this call.
        mediatorActiveFilters.postValue(
            getNumberOfActiveSceneries() + getNumberOfActiveDistanceFilters() + getNumberOfActiveFilterItems() + getNumberOfActiveRoutesWithin()
        )
    }

    /**
     * The map is a HashMap, so if several items have a mode other than NONE, which one is returned
     * depends on iteration order.
     */
    fun getActiveFilter(): FilterItem? {
        return _filterItems.value?.values?.find { filterItem ->
            filterItem.filterMode != FilterMode.NONE
        }
    }

    fun isSearchingNearby(): Boolean {
        // Throws when no item is active.
        return !getActiveFilter()!!.isOrderBy
    }

    fun getQueryOrder(): RouteQueryOrder? {
        return getActiveFilter()?.takeIf {
            it.isOrderBy
        }?.run {
            // For an order-by item the mode must have a queryDirection, or the !! throws.
            RouteQueryOrder(filterAttribute.routeField, filterMode.queryDirection!!)
        }
    }

    fun getDistanceFromQuery(geohashes: ArrayList<String> = arrayListOf()): QueryField? {
        // The empty default yields null, letting callers skip the geohash clause.
        return geohashes.takeIf {
            it.isNotEmpty()
        }?.run {
            QueryField(RouteField.GEOHASHES.fieldName, this, QUERY_TYPE.IN_ARRAY_ANY)
        }
    }

    fun getLocalSceneryFilter(): LocalRouteFilter {
        return object : LocalRouteFilter {
            override fun filter(routes: ArrayList<Route>): ArrayList<Route> {
                // Read on every filter call, not when the object is built, so later toggles apply;
                // with no sceneries chosen, containsAll on an empty list passes every route.
                val chosenSceneryStrings = getChosenSceneryStrings()
                return ArrayList(routes.filter { it.scenery.containsAll(chosenSceneryStrings) })
            }
        }
    }

    fun getLocalDistanceFilter(distanceUnit: DistanceUnit): LocalRouteFilter {
        return object : LocalRouteFilter {
            override fun filter(routes: ArrayList<Route>): ArrayList<Route> {
                val minDistance = minDistanceFilter.value ?: MIN_DISTANCE
                val maxDistance = maxDistanceFilter.value ?: MAX_DISTANCE
                return ArrayList(routes.filter {
                    // Route distance is converted to the caller's unit first. The min is inclusive
                    // and the max exclusive, so with the default 0..999 a route converting to
                    // exactly 999 is dropped.
                    val convertedDistance = convertLengthUnit(distanceUnit, it.distance)
                    convertedDistance >= minDistance && convertedDistance < maxDistance
                })
            }
        }
    }

    private fun getNumberOfActiveFilterItems(): Int {
        // Popularity descending is the default and counts 0; any other item, or no active item at
        // all, counts 1.
        return if (getActiveFilter()?.filterAttribute == FilterAttribute.POPULARITY && getActiveFilter()?.filterMode == FilterMode.DESCENDING) 0 else 1
    }

    private fun getNumberOfActiveSceneries() = _chosenSceneryFilters.value!!.size

    private fun getNumberOfActiveDistanceFilters(): Int {
        // Moving either bound counts as a single active filter.
        return if (_minDistanceFilter.value!! == MIN_DISTANCE && _maxDistanceFilter.value!! == MAX_DISTANCE) 0 else 1
    }

    private fun getNumberOfActiveRoutesWithin(): Int {
        return if (_routesWithin.value == 3) 0 else 1
    }

    fun saveFilterToSharedPref() {
        // Null values fall back to the same defaults the counters treat as inactive.
        val filter = SharedPrefFilter(
            _routesWithin.value ?: 3,
            getFilterItemSharedPrefString(),
            _minDistanceFilter.value ?: MIN_DISTANCE,
            _maxDistanceFilter.value ?: MAX_DISTANCE,
            getChosenSceneriesSharedPrefString(),
        )

        sharedPrefManager.setRoutesFilter(filter)
    }

    private fun getFilterItemSharedPrefString(): String {
        // Writes the item's type value and its direction name joined by ";"; a mode without a
        // queryDirection is written as DESCENDING, and no active item gives "".
        return getActiveFilter()?.run {
            "${this.type.value};${this.filterMode.queryDirection?.name ?: "DESCENDING"}"
        } ?: ""
    }

    private fun filterItemFromSharedPrefString(sharedPrefFilterString: String): HashMap<FilterAttribute, FilterItem> {
        val savedFilter = sharedPrefFilterString.split(";")

        // The first part is matched against type values and the last part against direction names;
        // an unknown direction becomes DESCENDING.
        getInitialFilterItems().values.find { filterItem ->
            filterItem.type.value == savedFilter.firstOrNull()
        }?.let {
            it.filterMode =
                FilterMode.values().find { filterMode -> filterMode.queryDirection?.name == savedFilter.lastOrNull() }
                    ?: FilterMode.DESCENDING

            val updatedFilterItems = getInitialFilterItems()
            updatedFilterItems[it.filterAttribute] = it
            return updatedFilterItems
        }

        // No matching type falls back to the defaults with popularity set to DESCENDING.
        return getInitialFilterItems().apply { get(FilterAttribute.POPULARITY)?.filterMode = FilterMode.DESCENDING }
    }

    private fun getChosenSceneriesSharedPrefString(): String {
        // Sorting a fresh list keeps the saved string stable, e.g. names b and a give "a;b"
        // whichever was toggled first; no sceneries gives "".
        return getChosenSceneryStrings().apply {
            sort()
        }.takeIf {
            it.size != 0
        }?.reduce { acc, next ->
            "$acc;$next"
        } ?: ""
    }

    private fun chosenSceneriesFromSharedPrefString(sharedPrefSceneries: String): ArrayList<SceneryItem> {
        return arrayListOf<SceneryItem>().apply {
            val savedSceneries = sharedPrefSceneries.split(";")
            // The result follows getSceneries order, not the saved order, and saved names that no
            // longer match any scenery are dropped.
            getSceneries().forEach {
                if (savedSceneries.contains(it.scenery.fieldName)) {
                    add(it)
                }
            }
        }
    }

    companion object {
        const val TAG = "FilterRoutesViewModel"
        /**
         * Besides bounding the setters, these bounds mark the distance filter as inactive when
         * both are unchanged.
         */
        private const val MAX_DISTANCE = 999
        private const val MIN_DISTANCE = 0
    }
}
