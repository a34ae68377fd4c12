/*
 * Backs the route settings bottom sheet. It exposes the trip planner's current route settings and
 * the premium subscription flag as StateFlows, and forwards each avoid-ferries, avoid-tolls,
 * avoid-unpaved and road-type change straight to the trip planner manager. It keeps no state of
 * its own, so whatever the sheet displays has to be read from routeSettings.
 */
package se.talrolor.garraro.ui.planroute

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.managers.TripPlannerManager
import se.talrolor.garraro.data.model.RouteSettings
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository

class RouteSettingsBottomSheetViewModel @Inject constructor(
    private val tripPlannerManager: TripPlannerManager,
    private val premiumSubscriptionRepository: PremiumSubscriptionRepository
) : ViewModel() {

    val routeSettings: StateFlow<RouteSettings> = tripPlannerManager.routeSettings
    /**
     * isPremium() is called once, at construction, and the returned flow is held for the view
     * model's lifetime.
     */
    val isPremium: StateFlow<Boolean> = premiumSubscriptionRepository.isPremium()

    fun updateAvoidFerries(avoidFerries: Boolean) = tripPlannerManager.updateAvoidFerries(avoidFerries)

    fun updateAvoidTolls(avoidTolls: Boolean) = tripPlannerManager.updateAvoidTolls(avoidTolls)

    fun updateAvoidUnpaved(avoidUnpaved: Boolean) = tripPlannerManager.updateAvoidUnpaved(avoidUnpaved)

    fun updateRoadType(roadType: RoadType) = tripPlannerManager.updateRoadType(roadType)
}
