/*
 * Gathers road shield images for a list of maneuvers and reports them through a callback in a
 * single call. For each maneuver it takes the primary instruction and, when present, the secondary
 * and sub instructions, and picks the shield models to download from each one's components. It
 * then resolves those models through routeShieldApi and sorts every result into a shield or an
 * error. The results are collected in two maps keyed by instruction id, and the callback receives
 * both maps only after all maneuvers are done.
 */
package com.mapbox.navigation.ui.maneuver.api

import com.mapbox.navigation.ui.maneuver.model.Maneuver
import com.mapbox.navigation.ui.maneuver.model.RoadShield
import com.mapbox.navigation.ui.maneuver.model.RoadShieldError
import com.mapbox.navigation.ui.shield.internal.api.getRouteShieldsFromModels

internal suspend fun MapboxManeuverApi.fetchRoadShields(
    maneuvers: List<Maneuver>,
    callback: RoadShieldCallback,
    accessToken: String,
    userId: String,
    styleId: String
) {
    // The shield map gets an entry for every instruction handled, even when its list is empty; the
    // error map gets an entry only when errors occurred.
    val resultsShieldMap = HashMap<String, List<RoadShield>>()
    val resultsErrorMap = HashMap<String, List<RoadShieldError>>()
    // Entries are keyed by instruction id, so a repeated id overwrites the earlier entry.
    maneuvers.forEach { maneuver ->
        // Primary
        findShieldsToDownload(maneuver.primary.componentList, accessToken, userId, styleId)
            .also { primaryShieldModels ->
                mutableListOf<RoadShield>().also {
                    val errorsList = mutableListOf<RoadShieldError>()
                    // The call suspends while the shields are resolved; a failure becomes an error
                    // entry instead of a thrown exception.
                    getRouteShieldsFromModels(routeShieldApi, primaryShieldModels)
                        .forEach { routeShieldResult ->
                            routeShieldResult.fold({ error ->
                                errorsList.add(RoadShieldError(error.url, error.errorMessage))
                            }, { value ->
                                it.add(getShield(value))
                            })
                        }
                    // Example: two models with one success and one failure give [shield] here and
                    // [error] in the error map under the same id.
                    resultsShieldMap[maneuver.primary.id] = it.also { shields ->
                        if (errorsList.isNotEmpty()) {
                            resultsErrorMap[maneuver.primary.id] = errorsList
                        }
                    }
                }
            }
        // Secondary
        val secondary = maneuver.secondary
        // A missing secondary or sub instruction adds no key to either map.
        if (secondary != null) {
            findShieldsToDownload(
                secondary.componentList,
                accessToken,
                userId,
                styleId,
            ).also { secondaryShieldModels ->
                mutableListOf<RoadShield>().also {
                    val errorsList = mutableListOf<RoadShieldError>()
                    getRouteShieldsFromModels(routeShieldApi, secondaryShieldModels)
                        .forEach { routeShieldResult ->
                            routeShieldResult.fold({ error ->
                                errorsList.add(RoadShieldError(error.url, error.errorMessage))
                            }, { value ->
                                it.add(getShield(value))
                            })
                        }
                    resultsShieldMap[secondary.id] = it.also { shields ->
                        if (errorsList.isNotEmpty()) {
                            resultsErrorMap[secondary.id] = errorsList
                        }
                    }
                }
            }
        }
        val sub = maneuver.sub
        // Sub
        if (sub != null) {
            findShieldsToDownload(
                sub.componentList,
                accessToken,
                userId,
                styleId,
            ).also { subShieldModels ->
                mutableListOf<RoadShield>().also {
                    val errorsList = mutableListOf<RoadShieldError>()
                    getRouteShieldsFromModels(routeShieldApi, subShieldModels)
                        .forEach { routeShieldResult ->
                            routeShieldResult.fold({ error ->
                                errorsList.add(RoadShieldError(error.url, error.errorMessage))
                            }, { value ->
                                it.add(getShield(value))
                            })
                        }
                    resultsShieldMap[sub.id] = it.also { shields ->
                        if (errorsList.isNotEmpty()) {
                            resultsErrorMap[sub.id] = errorsList
                        }
                    }
                }
            }
        }
    }
    // Each list is reduced to its first item: a component with no shields maps to null, and
    // first() cannot throw because error lists are stored only when they are non-empty.
    callback.onRoadShields(
        maneuvers,
        resultsShieldMap.mapValues { it.value.firstOrNull() },
        resultsErrorMap.mapValues { it.value.first() }
    )
}
