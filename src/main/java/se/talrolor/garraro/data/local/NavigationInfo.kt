/*
 * Pairs an observable data source with optional presenters that format its value, some of them by
 * distance unit, and an optional string resource for its type.
 */
package se.talrolor.garraro.data.local

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData

import se.talrolor.garraro.data.model.DistanceUnit

class NavigationInfo<T>(
    val dataSource: LiveData<T>,
    val valuePresenter: (() -> String)? = null,
    val distanceUnitDependentValuePresenter: ((DistanceUnit?) -> String)? = null,
    val distanceUnitPresenter: ((DistanceUnit?) -> Int)? = null,
    @StringRes
    val typeResource: Int? = null
)
