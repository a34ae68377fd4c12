package se.talrolor.garraro.ui.planroute

import se.talrolor.garraro.ui.map.MapCommunicatingFragment

/**
 * Base of the trip-planner screens drawn over the main map; the map buttons and listeners come
 * from MapCommunicatingFragment.
 */
abstract class BaseMapComponentsFragment : MapCommunicatingFragment()
