/*
 * Process-wide holder that remembers which EntryPoint led to four actions, so a later analytics
 * call can read the label without passing it between screens. Each slot has a setter, a getter and
 * a reset. The getters return the entry point's value label, or an empty string when the slot is
 * unset.
 */
package se.talrolor.garraro.data.Analytics

object MixpanelEntryPoints {
    private var saveRouteEntryPoint: EntryPoint? = null
    private var viewRouteDetailPageEntryPoint: EntryPoint? = null
    /**
     * Unlike the other slots this one is never null: it starts at TRIP_PLANNER and reset restores
     * that, so its getter always yields a label.
     */
    private var startNavigationEntryPoint: EntryPoint = EntryPoint.TRIP_PLANNER
    private var savePlannedRouteEntryPoint: EntryPoint? = null

    /**
     * Example: after setSaveRouteEntryPoint(EntryPoint.GPX) this returns "GPX"; after
     * resetSaveRouteEntryPoint it returns an empty string.
     */
    fun getSaveRouteEntryPoint(): String = saveRouteEntryPoint?.value ?: ""

    fun setSaveRouteEntryPoint(entryPoint: EntryPoint) {
        saveRouteEntryPoint = entryPoint
    }

    fun resetSaveRouteEntryPoint() {
        saveRouteEntryPoint = null
    }

    fun getPlannedSaveRouteEntryPoint(): String = savePlannedRouteEntryPoint?.value ?: ""

    fun setSavePlannedRouteEntryPoint(entryPoint: EntryPoint) {
        savePlannedRouteEntryPoint = entryPoint
    }

    fun resetSavePlannedRouteEntryPoint() {
        savePlannedRouteEntryPoint = null
    }

    fun getStartNavigationEntryPoint(): String = startNavigationEntryPoint.value

    fun setStartNavigationEntryPoint(entryPoint: EntryPoint) {
        startNavigationEntryPoint = entryPoint
    }

    fun resetStartNavigationEntryPoint() {
        startNavigationEntryPoint = EntryPoint.TRIP_PLANNER
    }

    fun getViewRouteDetailPageEntryPoint(): String = viewRouteDetailPageEntryPoint?.value ?: ""

    fun setViewRouteDetailPageEntryPoint(entryPoint: EntryPoint) {
        viewRouteDetailPageEntryPoint = entryPoint
    }

    fun resetViewRouteDetailPageEntryPoint() {
        viewRouteDetailPageEntryPoint = null
    }
}
