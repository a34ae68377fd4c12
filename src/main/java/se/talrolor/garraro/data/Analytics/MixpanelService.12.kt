package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI

class MixpanelService {

    // Each profile value sends itself to Mixpanel through update() when it is created.
    sealed class User {

        object Device {
            /**
             * If getInstance returns null, the safe calls skip the send and nothing is recorded.
             */
            fun updateGarraroDevice(ctx: Context?, device: String) {
                MixpanelAPI.getInstance(ctx, token)
                    ?.people
                    ?.setMap(
                        mapOf(MixpanelProfileProperty.DEVICE.key to device)
                    )
            }

            data class AppOpened(val ctx: Context?) : User() {
                /**
                 * Because update() runs in init, every construction sends a value, including
                 * copy(), which calls the constructor again. Building the same value twice sends
                 * it twice.
                 */
                init {
                    update(ctx)
                }
            }

            data class UserLocation(val ctx: Context?, val country: String, val region: String, val city: String) :
                User() {

                init {
                    update(ctx)
                }
            }
        }

        object Home {
            /**
             * All three home fields are sent in one map so the profile never holds a country from
             * one call and a city from another.
             */
            fun updateHomeLocation(ctx: Context?, country: String, region: String, city: String) {
                MixpanelAPI.getInstance(ctx, token)
                    ?.people
                    ?.setMap(
                        mapOf(
                            MixpanelProfileProperty.HOME_COUNTRY.key to country,
                            MixpanelProfileProperty.HOME_REGION.key to region,
                            MixpanelProfileProperty.HOME_CITY.key to city,
                        )
                    )
            }
        }

        object Friends {

            data class NumberOfFriends(val ctx: Context?, val count: Int) : User() {

                init {
                    update(ctx)
                }

            }

            data class SafetyFriends(val ctx: Context?, val count: Int) : User() {

                init {
                    update(ctx)
                }
            }
            data class IncrementFriendRequestsSent(val ctx: Context?) : User() {

                init {
                    update(ctx)
                }
            }

        }


        object Parts {
            data class NumberOfParts(val ctx: Context?, val count: Int) : User() {

                init {
                    update(ctx)
                }
            }
        }

        object PlannedRoute {
            /**
             * Adds exactly one per call, so two calls raise the stored count by 2.0.
             */
            fun incrementPlannedRoutesShared(ctx: Context?) {
                MixpanelAPI.getInstance(ctx, token)
                    ?.people
                    ?.increment(MixpanelProfileProperty.NR_OF_PLANNED_ROUTES_SHARED.key,1.0)
            }
        }

        object ExplorerMode {
            /**
             * This overwrites the stored flag with the latest state rather than counting calls.
             */
            fun updateExplorerModeEnabled(ctx: Context?, isEnabled: Boolean) {
                MixpanelAPI.getInstance(ctx, token)
                    ?.people
                    ?.set(MixpanelProfileProperty.EXPLORER_MODE_ENABLED.key, isEnabled)
            }

        }

        object GPX {
            data class IncrementGPXExports(val ctx: Context?) : User() {
                init {
                    update(ctx)
                }
            }

            data class GPXImports(val ctx: Context?, val imports: Int) : User() {

                init {
                    update(ctx)
                }

            }
        }
    }

    companion object {

        /**
         * Must be assigned before any method here or any User subclass is constructed; reading an
         * unassigned lateinit property throws UninitializedPropertyAccessException.
         */
        private lateinit var token: String
    }
}
