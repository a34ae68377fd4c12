/*
 * Holds the cancellation screen's reasons, one per type, built once per view model, and tracks
 * which are checked through setReasonChecked and activeCancellationReason.
 */
package se.talrolor.garraro.ui.premium

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager

class PremiumCancelViewModel @Inject constructor(
    private val remoteConfigManager: FirebaseRemoteConfigManager
): ViewModel() {

    val cancellationReasons : ArrayList<CancellationReason> = arrayListOf(
        CancellationReason(CancellationReasonType.USES_TOO_INFREQUENTLY),
        CancellationReason(CancellationReasonType.TOO_EXPENSIVE),
        CancellationReason(CancellationReasonType.NOT_USER_FRIENDLY_ENOUGH),
        CancellationReason(CancellationReasonType.TECHNICAL_PROBLEMS),
        CancellationReason(CancellationReasonType.MISSING_FUNCTIONS),
        CancellationReason(CancellationReasonType.SEASON_IS_OVER),
        CancellationReason(CancellationReasonType.OTHER),
    )

    val activeCancellationReason: List<CancellationReasonType> get() {
        // Recomputed on every access and keeps list order: checking OTHER then TOO_EXPENSIVE
        // yields [TOO_EXPENSIVE, OTHER].
        return cancellationReasons.filter { it.isChecked }.map { it.id }.toList()
    }

    fun setReasonChecked(id: CancellationReasonType) {
        // Toggles rather than sets, so calling twice with the same id restores the original state.
        cancellationReasons.find { it.id == id }?.let {
            it.isChecked = !it.isChecked
        }
    }

    val cancelPaddleLink: String get() {
        // Read from the remote config manager on every access instead of being cached.
        return remoteConfigManager.cancelPaddleSubscriptionLink()
    }
}
