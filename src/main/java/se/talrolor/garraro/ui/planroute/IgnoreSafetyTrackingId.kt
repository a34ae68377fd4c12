package se.talrolor.garraro.ui.planroute

/**
 * Accepts a tracking id and discards it.
 */
object IgnoreSafetyTrackingId : (String) -> Unit {
    override fun invoke(trackingId: String) {
        // The tracking id is deliberately not used.
    }
}
