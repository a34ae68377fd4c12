package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import se.talrolor.garraro.ui.premium.CancellationReasonType

class MixpanelService {

    /**
     * Each subclass reports through the shared update(ctx) in its init block, so instances exist
     * only to trigger that call.
     */
    sealed class User {

        object SocialFeed {

            data class NrOfSocialPosts(
                val ctx: Context?,
                val posts: Int?,
            ) : User() {
                init {
                    // Tracking happens as a side effect of construction, so merely creating this
                    // object sends the update; the data class fields are not read here.
                    super.update(ctx)
                }
            }

            data class TotalSocialPostLikesReceived(
                val ctx: Context?,
                val likes: Int?,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class TotalSocialPostCommentsReceived(
                val ctx: Context?,
                val comments: Int?,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class IncrementSocialPostLikesGiven(
                val ctx: Context?,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class IncrementSocialPostCommentsGiven(
                val ctx: Context?,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }
        }

        object Vehicles {
            /**
             * Brands and models go out as separate lists, so a brand is not paired with its model
             * in what is sent.
             */
            data class SetVehiclesData(
                val ctx: Context?,
                val count: Int,
                val countWithPictures: Int,
                val brands: List<String>,
                val models: List<String>,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }
        }

        object Tracking {
            data class EmergencyContacts(
                val ctx: Context?,
                val contacts: Int,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class TotalDistance(
                val ctx: Context?,
                val distance: Int,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            data class NumberOfRidesEnded(
                val ctx: Context?,
                val rides: Int,
            ) : User() {
                init {
                    super.update(ctx)
                }
            }

            fun autoPausedEnabled(ctx: Context?, enabled: Boolean) {
                // The safe calls mean a null instance or people object silently drops the update
                // instead of failing.
                MixpanelAPI.getInstance(ctx, token)?.people?.setMap(
                    mapOf(MixpanelProfileProperty.AUTO_PAUSED_ENABLED.key to enabled)
                )
            }
        }

        object Subscriptions {
            /**
             * setMap overwrites the stored entry point, so only the most recent one is kept on the
             * profile.
             */
            fun updateEntryPoint(ctx: Context?, entryPoint: EntryPoint) {
                MixpanelAPI.getInstance(ctx, token)?.people?.setMap(
                    mapOf(MixpanelProfileProperty.SUBSCRIPTION_ENTRY_POINT.key to entryPoint.value)
                )
            }

            /**
             * Reasons are stored as a list of their type values, so an empty list still overwrites
             * any earlier feedback on the profile.
             */
            fun updateCancelFeedback(ctx: Context?, reasons: List<CancellationReasonType>) {
                MixpanelAPI.getInstance(ctx, token)?.people?.setMap(
                    mapOf(MixpanelProfileProperty.SUBSCRIPTION_CANCEL_FEEDBACK.key to
                            reasons.map { it.type })
                )
            }
        }
    }

    companion object {
        /**
         * Must be assigned before any call below runs; reading an unassigned lateinit property
         * throws UninitializedPropertyAccessException.
         */
        lateinit var token: String
    }
}
