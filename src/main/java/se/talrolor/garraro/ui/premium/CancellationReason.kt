/*
 * Pairs a cancellation reason type with a mutable selection flag and resolves its localized label.
 */
package se.talrolor.garraro.ui.premium

import android.content.Context
import se.talrolor.garraro.R

data class CancellationReason(val id: CancellationReasonType) {

    /**
     * Returns null when the context is null, since every branch uses a safe call; the when covers
     * the whole enum, so a new constant needs a branch here.
     */
    fun text(context: Context?) : String? {
        return when (id) {
            CancellationReasonType.USES_TOO_INFREQUENTLY -> {
                context?.getString(R.string.used_too_infrequently)
            }
            CancellationReasonType.TOO_EXPENSIVE -> {
                context?.getString(R.string.too_expensive)
            }
            CancellationReasonType.NOT_USER_FRIENDLY_ENOUGH -> {
                context?.getString(R.string.not_user_friendly)
            }
            CancellationReasonType.TECHNICAL_PROBLEMS -> {
                context?.getString(R.string.technical_problems)
            }
            CancellationReasonType.MISSING_FUNCTIONS -> {
                context?.getString(R.string.missing_features)
            }
            CancellationReasonType.SEASON_IS_OVER -> {
                context?.getString(R.string.the_season_is_over)
            }
            CancellationReasonType.OTHER -> {
                context?.getString(R.string.other)
            }
        }
    }

    /**
     * Declared in the body, not the constructor, so equals, hashCode and copy ignore it; reasons
     * with equal ids compare equal whatever their selection.
     */
    var isChecked: Boolean = false
}
