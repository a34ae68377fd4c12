package se.talrolor.garraro.data.Analytics

import android.content.Context
import java.util.Date
import se.talrolor.garraro.data.model.UserPlanType

class MixpanelService {

    // User properties for premium and route events. Each event type keeps its values
    // and passes its context on to update when it is created.
    sealed class User {

        /**
         * Premium and Routes only group the classes by name. They do not extend User; each nested
         * data class does.
         */
        object Premium {
            data class PremiumDiscount(val ctx: Context?, val discount: String?) : User() {
                /**
                 * Constructing any of these classes triggers update, so creating an instance sends
                 * it and no separate call is needed. Its constructor properties are already
                 * assigned when init runs.
                 */
                init { update(ctx) }
            }

            data class SOSAlarmActive(val ctx: Context?, val active: Boolean) : User() {
                init { update(ctx) }
            }

            data class Plan(val ctx: Context?, val plan: UserPlan, val planType: UserPlanType) : User() {
                init { update(ctx) }
            }
        }

        object Routes {
            data class FirstSavedRoute(val ctx: Context?, val date: Date) : User() {
                init { update(ctx) }
            }

            /**
             * The increment events carry no count, only the context passed to update.
             */
            data class IncrementRoutesShared(val ctx: Context?) : User() {
                init { update(ctx) }
            }

            data class IncrementRouteLikesGiven(val ctx: Context?) : User() {
                init { update(ctx) }
            }

            data class IncrementRouteCommentsGiven(val ctx: Context?) : User() {
                init { update(ctx) }
            }

            /**
             * The likes, comments, pictures and routes values here are totals, not increments.
             */
            data class TotalRouteLikesReceived(val ctx: Context?, val likes: Int) : User() {
                init { update(ctx) }
            }

            data class TotalRouteCommentsReceived(val ctx: Context?, val comments: Int) : User() {
                init { update(ctx) }
            }

            data class UploadedRoutePictures(val ctx: Context?, val pictures: Int) : User() {
                init { update(ctx) }
            }

            data class SavedRoutes(val ctx: Context?, val routes: Int) : User() {
                init { update(ctx) }
            }

            data class SavedPlannedRoutes(val ctx: Context?, val routes: Int) : User() {
                init { update(ctx) }
            }
        }
    }
}
