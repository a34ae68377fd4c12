/*
 * Describes one sortable filter option, with a string-resource title, its attribute and a mutable
 * sort mode, and builds the default set of these options.
 */
package se.talrolor.garraro.data.local

import androidx.annotation.StringRes
import se.talrolor.garraro.R

data class FilterItem(
    var type: FilterItemType,
    @StringRes
    var title: Int,
    val filterAttribute: FilterAttribute,
    var filterMode: FilterMode = FilterMode.NONE,
    var isOrderBy: Boolean = true,
    var alternativeTitle: String? = null
)

/**
 * Each call builds a new HashMap of new items, so changing one result leaves later results
 * untouched; all four items start with mode NONE, isOrderBy true and a type matching their key.
 */
fun getInitialFilterItems() = hashMapOf(
    FilterAttribute.POPULARITY to FilterItem(
        FilterItemType.POPULARITY, R.string.popularity, FilterAttribute.POPULARITY
    ),
    FilterAttribute.DATE to FilterItem(FilterItemType.DATE, R.string.Date, FilterAttribute.DATE),
    FilterAttribute.DURATION to FilterItem(
        FilterItemType.DURATION,
        R.string.Duration,
        FilterAttribute.DURATION
    ),
    FilterAttribute.ELEVATION to FilterItem(
        FilterItemType.ELEVATION,
        R.string.Elevation,
        FilterAttribute.ELEVATION
    ),
)
