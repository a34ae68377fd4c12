package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.Date

/**
 * The private constructor means this class is never instantiated. It only groups the User types
 * and the token.
 */
class MixpanelService private constructor() {

    /**
     * Every subtype runs update(ctx) when it is created, so making an instance sends the profile
     * update right away.
     */
    sealed class User {

        object Credentials {

            /**
             * Constructing this sends the update at once from init. Building an instance is the
             * write itself, so creating one with a stale number overwrites the stored value.
             */
            data class PhoneNumber(val ctx: Context?, val number: String?) : User() {
                init {
                    update(ctx)
                }
            }

            data class UserInfo(
                val ctx: Context?,
                val firstName: String,
                val lastName: String,
                val email: String,
                val created: Date?,
                val registrationMethods: List<com.google.firebase.auth.UserInfo>,
                val privateUser: Boolean,
                val profilePicture: Boolean,
                val completeProfile: Boolean,
                val selectedLocation: Map<String, Any>?
            ) : User() {
                /**
                 * Runs after all properties are assigned, so update sees the full set of values. A
                 * null ctx is passed through to getInstance unchanged.
                 */
                init {
                    update(ctx)
                }
            }
        }

        /**
         * This is the one place each subtype is turned into profile writes. A subtype without a
         * branch in the when below is ignored silently, because the when is a statement and need
         * not cover every case.
         */
        protected fun update(ctx: Context?) {
            // Gets the shared Mixpanel client for the token. If getInstance returns null, or its
            // people handle is null, the update is dropped without error, so profile writes are
            // best-effort only.
            val people = MixpanelAPI.getInstance(ctx, token)?.people ?: return
            when (this) {
                is Credentials.UserInfo -> {
                    // Ignore the generic "firebase" provider and any provider that can't be mapped
                    val providers = this.registrationMethods.filter { it.providerId != "firebase" }
                        .map { getProviderId(it.providerId) }.filter { it != AuthProvider.UNKNOWN.provider }
                    // A missing map, a missing key or a value that is not a String all become
                    // null. That null is still written under its key.
                    val city = this.selectedLocation?.get("city") as? String
                    val region = this.selectedLocation?.get("region") as? String
                    val country = this.selectedLocation?.get("country") as? String
                    // All values go in one setMap call, so a single profile update carries every
                    // field. Null values such as created, or an absent city, are sent as they are,
                    // not skipped.
                    people.setMap(
                        mapOf(
                            MixpanelProfileProperty.COMPLETE_PROFILE.key to this.completeProfile,
                            MixpanelProfileProperty.CREATED.key to this.created,
                            MixpanelProfileProperty.EMAIL.key to this.email,
                            MixpanelProfileProperty.FIRST_NAME.key to this.firstName,
                            MixpanelProfileProperty.LAST_NAME.key to this.lastName,
                            MixpanelProfileProperty.PRIVATE_PROFILE.key to this.privateUser,
                            MixpanelProfileProperty.REGISTRATION_METHOD.key to providers,
                            MixpanelProfileProperty.PROFILE_PICTURE.key to this.profilePicture,
                            MixpanelProfileProperty.HOME_CITY.key to city,
                            MixpanelProfileProperty.HOME_REGION.key to region,
                            MixpanelProfileProperty.HOME_COUNTRY.key to country
                        )
                    )
                }

                is Friends.NumberOfFriends -> {
                    // The count is set as an absolute value, so the caller must pass the full
                    // total. Unlike the counters that use increment, it is not added to what is
                    // stored.
                    people.set(MixpanelProfileProperty.NR_OF_FRIENDS.key, this.count)
                }

                is GPX.GPXImports -> {
                    people.set(MixpanelProfileProperty.NR_OF_GPX_IMPORTS.key, this.imports)
                }

                is Device.AppOpened -> {
                    // Counters use increment so that updates from several devices add up instead
                    // of replacing each other. For example, two opens that each add 1 to a stored
                    // 5 give 7.
                    people.increment(MixpanelProfileProperty.NR_OF_APP_OPEN.key, 1.toDouble())
                    // The last-open time is taken from the device clock at the moment this object
                    // is constructed.
                    people.set(MixpanelProfileProperty.LAST_OPEN.key, Date())
                }

                is Friends.IncrementFriendRequestsSent -> {
                    people.increment(MixpanelProfileProperty.NR_OF_FRIEND_REQUESTS_SENT.key, 1.toDouble())
                }

                is GPX.IncrementGPXExports -> {
                    people.increment(MixpanelProfileProperty.NR_OF_GPX_EXPORTS.key, 1.toDouble())
                }

                is Tracking.NumberOfRidesEnded -> {
                    people.set(MixpanelProfileProperty.NR_OF_RIDES_ENDED.key, this.rides)
                }

                is Routes.IncrementRouteCommentsGiven -> {
                    people.increment(MixpanelProfileProperty.NR_OF_COMMENTED_ROUTES_GIVEN.key, 1.toDouble())
                }

                is Routes.IncrementRouteLikesGiven -> {
                    people.increment(MixpanelProfileProperty.NR_OF_ROUTE_LIKES_GIVEN.key, 1.toDouble())
                }

                is Routes.IncrementRoutesShared -> {
                    people.increment(MixpanelProfileProperty.NR_OF_ROUTES_SHARED.key, 1.toDouble())
                }

                is Parts.NumberOfParts -> {
                    people.set(MixpanelProfileProperty.NR_OF_PARTS.key, this.count)
                }

                is Premium.Plan -> {
                    people.setMap(
                        mapOf(
                            MixpanelProfileProperty.PLAN.key to this.plan.plan,
                            MixpanelProfileProperty.PLAN_TYPE.key to this.planType.type
                        )
                    )
                }

                is Premium.PremiumDiscount -> {
                    // Calling setMap with one entry writes the same thing as a single set call
                    // would.
                    people.setMap(mapOf(MixpanelProfileProperty.PREMIUM_DISCOUNT.key to this.discount))
                }

                is Friends.SafetyFriends -> {
                    people.set(MixpanelProfileProperty.NR_OF_SAFETY_FRIENDS.key, this.count)
                }

                is Routes.SavedPlannedRoutes -> {
                    people.set(MixpanelProfileProperty.NR_OF_SAVED_PLANNED_ROUTES.key, this.routes)
                }

                is Routes.SavedRoutes -> {
                    people.set(MixpanelProfileProperty.NR_OF_SAVED_ROUTES.key, this.routes)
                }

                is Tracking.TotalDistance -> {
                    people.set(MixpanelProfileProperty.TOTAL_DISTANCE.key, this.distance)
                }

                is Routes.TotalRouteCommentsReceived -> {
                    people.set(MixpanelProfileProperty.NR_OF_ROUTE_COMMENTS_RECEIVED.key, this.comments)
                }

                is Routes.TotalRouteLikesReceived -> {
                    people.set(MixpanelProfileProperty.NR_OF_ROUTE_LIKES_RECEIVED.key, this.likes)
                }

                is Routes.UploadedRoutePictures -> {
                    people.set(MixpanelProfileProperty.NR_OF_UPLOADED_ROUTE_PICTURES.key, this.pictures)
                }

                is Device.UserLocation -> {
                    people.setMap(
                        mapOf(
                            MixpanelProfileProperty.COUNTRY.key to this.country,
                            MixpanelProfileProperty.REGION.key to this.region,
                            MixpanelProfileProperty.CITY.key to this.city
                        )
                    )
                }

                is Vehicles.SetVehiclesData -> {
                    // The four vehicle fields are written together in one call. The brands and
                    // models lists replace the stored lists entirely rather than being appended to
                    // them.
                    people.setMap(
                        mapOf(
                            MixpanelProfileProperty.NR_OF_VEHICLES.key to this.count,
                            MixpanelProfileProperty.NR_OF_VEHICLES_WITH_PICTURES.key to this.countWithPictures,
                            MixpanelProfileProperty.VEHICLE_BRANDS.key to this.brands,
                            MixpanelProfileProperty.VEHICLE_MODELS.key to this.models
                        )
                    )
                }

                is Tracking.EmergencyContacts -> {
                    people.set(MixpanelProfileProperty.NR_OF_EMERGENCY_CONTACTS.key, this.contacts)
                }

                is Routes.FirstSavedRoute -> {
                    // setOnce keeps the first value ever stored, so later dates never replace it.
                    // This holds even when a later call carries an earlier date.
                    people.setOnce(MixpanelProfileProperty.FIRST_SAVED_ROUTE.key, this.date)
                }

                is Credentials.PhoneNumber -> {
                    people.set(MixpanelProfileProperty.PHONE_NUMBER.key, this.number)
                }

                is Premium.SOSAlarmActive -> {
                    people.set(MixpanelProfileProperty.SOS_ALARM_ACTIVE.key, this.active)
                }

                is SocialFeed.IncrementSocialPostCommentsGiven -> {
                    people.increment(MixpanelProfileProperty.NR_OF_SOCIAL_POST_COMMENTS_GIVEN.key, 1.toDouble())
                }

                is SocialFeed.IncrementSocialPostLikesGiven -> {
                    people.increment(MixpanelProfileProperty.NR_OF_SOCIAL_POST_LIKES_GIVEN.key, 1.toDouble())
                }

                is SocialFeed.NrOfSocialPosts -> {
                    people.set(MixpanelProfileProperty.NR_OF_SOCIAL_POSTS.key, this.posts)
                }

                is SocialFeed.TotalSocialPostCommentsReceived -> {
                    people.set(MixpanelProfileProperty.TOTAL_SOCIAL_POST_COMMENTS_RECEIVED.key, this.comments)
                }

                is SocialFeed.TotalSocialPostLikesReceived -> {
                    people.set(MixpanelProfileProperty.TOTAL_SOCIAL_POST_LIKES_RECEIVED.key, this.likes)
                }
            }
        }
    }

    /**
     * The token is shared by every update call. All subtypes therefore write to the same Mixpanel
     * project.
     */
    companion object {
        // Mixpanel project token
        private val token: String = "YOUR_MIXPANEL_TOKEN"
    }
}
