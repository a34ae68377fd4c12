/*
 * Decides, once per call, which single startup popup an activity should show: a subscription sale,
 * a remote-config info page, an unseen new-feature alert or a monthly premium prompt, checked in
 * that order. The checks run in a coroutine on the injected dispatcher, after both premium status
 * and subscription setup have settled, and all UI work is handed to mainDispatcher.
 * SharedPrefManager holds what has been shown: the sale popup time per sale tag, the last info
 * popup uid, the seen feature names and the last premium popup time. Each branch writes its record
 * so that later calls skip it. Sale checks that end with no popup are reported to Mixpanel with a
 * reason.
 */
package se.talrolor.garraro.data.managers

import android.app.Activity
import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixPanelEventProperty
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.extensions.hoursSince
import se.talrolor.garraro.data.extensions.isSameMonthAs
import se.talrolor.garraro.data.model.PlayStoreSubscriptionOffer
import se.talrolor.garraro.data.model.SubscriptionSaleMetadata
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository
import se.talrolor.garraro.data.repositories.SubscriptionsRepository
import se.talrolor.garraro.ui.common.ActivityCommunicator
import se.talrolor.garraro.ui.common.GarraroImageAlert
import se.talrolor.garraro.ui.common.GarraroMultiImageAlert
import se.talrolor.garraro.ui.main.InfoPopupFragment
import se.talrolor.garraro.ui.premium.PremiumPopupFragment
import se.talrolor.garraro.ui.premium.SubscriptionSaleFragment

/**
 * As a singleton, one instance serves every activity. It keeps no mutable fields of its own, so
 * all remembered state lives in SharedPrefManager.
 */
@Singleton
class StartupPopupManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val premiumSubscriptionRepository: PremiumSubscriptionRepository,
    private val sharedPrefManager: SharedPrefManager,
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager,
    private val dispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {
    companion object {
        /**
         * These strings are both the keys persisted in the seen-popups set and the values matched
         * in showNewFeaturePopup, so renaming one makes that popup count as unseen again.
         */
        private const val EXPLORER_MODE = "explorerMode"
        private const val PLACES = "places"
        private const val TOPOGRAPHIC = "topographic"
        private const val SEGMENTS = "segments"
        private const val SHARE_PLANNED_ROUTES = "sharePlannedRoutes"
        private const val TRIP_PLANNER = "tripPlanner2.0"
        private const val ROUND_TRIP = "roundTrip"

        /**
         * The order here is the display order: each call shows the first entry not yet seen, so at
         * most one feature popup appears per call that reaches that branch.
         */
        val newPopups = listOf(
            EXPLORER_MODE,
            PLACES,
            TOPOGRAPHIC,
            SEGMENTS,
            SHARE_PLANNED_ROUTES,
            TRIP_PLANNER,
        )
    }

    /**
     * The four branches form an else-if chain, so a call shows at most one popup. A branch that is
     * chosen but then shows nothing, such as an info popup whose URL fails, still blocks every
     * branch after it.
     */
    fun checkForPopupsToBeDisplayedOnActivity(activity: Activity) {
        // A new scope is built on every call and is not stored, so this work is not tied to the
        // activity's lifecycle.
        CoroutineScope(dispatcher).launch {
            //wait until we know if the user is premium
            premiumSubscriptionRepository.isPremiumLoading.first { !it }

            // This suspends until setup completes. Any completed state other than Subscriptions
            // becomes null, which skips the sale branch and leaves the monthly premium branch free
            // to run.
            val subscription = subscriptionsRepository.state
                .first { it.hasCompletedSetup() } as? SubscriptionsRepository.SubscriptionsRepositoryState.Subscriptions
            //first check if there is a subscription sales pop up to be displayed
            if (subscription?.hasSale() == true && shouldShowSubscriptionSalePopup(subscription.prioritizedSaleOffer)) {
                // The show time is saved under the sale tag before any UI runs, so the popup
                // counts as shown even if the activity is not an ActivityCommunicator and cannot
                // navigate.
                sharedPrefManager.setLastSalePopupDate(
                    subscription.prioritizedSaleOffer?.saleTag ?: "",
                    System.currentTimeMillis(),
                )
                // Analytics and navigation both use the activity, so they run in a child coroutine
                // on mainDispatcher.
                launch(mainDispatcher) {
                    MixpanelService.Event.Sales.salePopupDisplayed(
                        activity,
                        saleCode = subscription.prioritizedSaleOffer?.saleTag ?: MixPanelEventProperty.UNKNOWN.value,
                    )
                    (activity as? ActivityCommunicator)?.navigateFullscreenAllowingStateLoss(
                        SubscriptionSaleFragment.newInstance(),
                        R.animator.slide_up,
                        R.animator.slide_down,
                    )
                }
            } else if (shouldShowInfoPopup()) {
                // show info popup
                if (validateUrl(firebaseRemoteConfigManager.dynamicInfoPopupData()?.url)) {
                    // The URL has just been checked with a blocking HEAD request on the background
                    // dispatcher. If that check fails, nothing is shown and the uid is not saved,
                    // so the next call tries the same popup again.
                    firebaseRemoteConfigManager.dynamicInfoPopupData()?.let { data ->
                        launch(mainDispatcher) {
                            (activity as? ActivityCommunicator)?.navigateFullscreenAllowingStateLoss(
                                InfoPopupFragment.newInstance(
                                    popupUid = data.uid,
                                    popupName = data.name,
                                    popupUrl = data.url,
                                ),
                                R.animator.slide_up,
                                R.animator.slide_down,
                            )
                        }

                        // The uid is stored right after the UI job is queued, without waiting for
                        // it to run. From then on shouldShowInfoPopup is false for this uid.
                        sharedPrefManager.setLatestInfoPopupUid(data.uid)
                    }
                }
            } else if (shouldShowNewFeaturePopup()) {
                // The feature popup is marked as seen inside showFirstUnseenNewFeaturePopup, which
                // runs here on mainDispatcher.
                launch(mainDispatcher) {
                    showFirstUnseenNewFeaturePopup(activity)
                }
            } else if (shouldShowMonthlyPremiumPopup() && (subscription?.hasSale() != true)) {
                // Saving the time first makes shouldShowMonthlyPremiumPopup false for as long as
                // isSameMonthAs matches the saved date.
                sharedPrefManager.setLastPremiumPopupDate(System.currentTimeMillis())
                launch(mainDispatcher) {
                    (activity as? ActivityCommunicator)?.navigateFullscreenAllowingStateLoss(
                        PremiumPopupFragment.newInstance(),
                        R.animator.slide_up,
                        R.animator.slide_down,
                    )
                }
            }
        }
    }

    /**
     * Drops each feature whose remote-config flag is off. SHARE_PLANNED_ROUTES and TRIP_PLANNER
     * are never removed, and filter keeps the order of newPopups.
     */
    private fun filteredNewPopups(): List<String> {
        var popups = newPopups
        if (!firebaseRemoteConfigManager.isExplorerFeatureEnabled()) popups = popups.filter { it != EXPLORER_MODE }
        if (!firebaseRemoteConfigManager.placesEnabled()) popups = popups.filter { it != PLACES }
        if (!firebaseRemoteConfigManager.segmentsEnabled()) popups = popups.filter { it != SEGMENTS }
        if (!firebaseRemoteConfigManager.topographicMapEnabled()) popups = popups.filter { it != TOPOGRAPHIC }
        return popups
    }

    private fun shouldShowNewFeaturePopup(): Boolean {
        val hasSeenPopups = sharedPrefManager.getHasSeenPopups()
        // True when at least one enabled feature name is missing from the seen set. It is false
        // when every enabled name has been seen or when none is enabled.
        return filteredNewPopups().map { !hasSeenPopups.contains(it) }.any { it }
    }

    private fun shouldShowInfoPopup(): Boolean {
        // No remote-config data gives false. Otherwise the popup is due until its uid is stored,
        // so each new uid from remote config is shown once.
        return firebaseRemoteConfigManager.dynamicInfoPopupData()?.let { data -> data.uid != sharedPrefManager.getLatestInfoPopupUid() } ?: false
    }

    /**
     * Sends a HEAD request and accepts status codes 200 through 399. A null or malformed URL, a
     * non-HTTP connection (responseCode stays null, which is not in the range) or any thrown error
     * gives false. The network I/O blocks the calling thread, and the function has no suspension
     * point.
     */
    private suspend fun validateUrl(url: String?): Boolean {
        return try {
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection())
            (connection as? HttpURLConnection)?.requestMethod = "HEAD"
            (connection as? HttpURLConnection)?.connect()
            (connection as? HttpURLConnection)?.responseCode in 200..399
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Called from checkForPopupsToBeDisplayedOnActivity on mainDispatcher. It re-reads the seen
     * set, shows the first enabled feature that is not in it, then adds that name to the set. If
     * nothing is unseen, it does nothing.
     */
    internal fun showFirstUnseenNewFeaturePopup(activity: Activity) {
        val seenPopups = sharedPrefManager.getHasSeenPopups()
        val nextPopup = filteredNewPopups().firstOrNull { it !in seenPopups }

        if (nextPopup != null) {
            showNewFeaturePopup(nextPopup, activity)
            // The name is saved after show() is called, not after the user dismisses the alert.
            sharedPrefManager.setHasSeenPopups(seenPopups + nextPopup)
        }
    }

    private fun showNewFeaturePopup(name: String, activity: Activity) {
        // Names without a branch fall through the when and show nothing. PLACES and TRIP_PLANNER
        // show a two-page GarraroMultiImageAlert, and the other branches show a single
        // GarraroImageAlert, some with a highlighted title substring.
        when (name) {
            ROUND_TRIP -> {
                val title = activity.getString(R.string.round_trip_generator)
                val description = activity.getString(R.string.round_trip_premium_description)
                val drawableId = R.drawable.round_trip_new_feature

                GarraroImageAlert(
                    title = title,
                    description = description,
                    imageResourceId = drawableId,
                    false,
                ).show(activity)
            }

            PLACES -> {
                val title = activity.getString(R.string.places_new_feature_title)
                val description1 = activity.getString(R.string.places_new_feature_stage_1_description)
                val highlight = activity.getString(R.string.new_feature_highlight)
                val drawableId1 = R.drawable.places_new_feature_1

                val title2 = activity.getString(R.string.places_new_feature_title)
                val description2 = activity.getString(R.string.places_new_feature_stage_2_description)
                val highlight2 = activity.getString(R.string.new_feature_highlight)
                val drawableId2 = R.drawable.places_new_feature_2

                GarraroMultiImageAlert(
                    listOf(
                        GarraroImageAlert(
                            title = title,
                            description = description1,
                            imageResourceId = drawableId1,
                            colorizeTitleSubstring = highlight,
                        ),
                        GarraroImageAlert(
                            title = title2,
                            description = description2,
                            imageResourceId = drawableId2,
                            colorizeTitleSubstring = highlight2,
                        ),
                    ),
                    false,
                ).show(activity)
            }

            SHARE_PLANNED_ROUTES -> {
                val title = activity.getString(R.string.share_planned_new_feature_title)
                val description = activity.getString(R.string.share_planned_new_feature_description)
                val drawableId = R.drawable.share_planned_new_feature

                GarraroImageAlert(
                    title = title,
                    description = description,
                    imageResourceId = drawableId,
                    false,
                ).show(activity)
            }

            TOPOGRAPHIC -> {
                val title = activity.getString(R.string.topographic_new_feature_title)
                val description = activity.getString(R.string.topographic_new_feature_description)
                val highlight = activity.getString(R.string.new_premium_feature)
                val drawableId = R.drawable.topo_maps_new_feature

                GarraroImageAlert(
                    title = title,
                    description = description,
                    imageResourceId = drawableId,
                    false,
                    colorizeTitleSubstring = highlight,
                ).show(activity)
            }

            SEGMENTS -> {
                val title = activity.getString(R.string.road_segments_new_feature_title)
                val description = activity.getString(R.string.road_segments_new_feature_description)
                val drawableId = R.drawable.segments_new_feature

                GarraroImageAlert(
                    title = title,
                    description = description,
                    imageResourceId = drawableId,
                    false,
                ).show(activity)
            }

            EXPLORER_MODE -> {
                val title = activity.getString(R.string.explorer_mode_new_feature_title)
                val description = activity.getString(R.string.explorer_mode_new_feature_description)
                val highlight = activity.getString(R.string.new_feature_highlight)
                val drawableId = R.drawable.explorer_mode_new_feature

                GarraroImageAlert(
                    title = title,
                    description = description,
                    imageResourceId = drawableId,
                    false,
                    colorizeTitleSubstring = highlight,
                ).show(activity)
            }

            TRIP_PLANNER -> {
                val title1 = activity.getString(R.string.trip_planner_new_feature_first_title)
                val description1 = activity.getString(R.string.trip_planner_new_feature_first_description)
                val drawableId1 = R.drawable.trip_planner_new_feature_first

                val title2 = activity.getString(R.string.trip_planner_new_feature_second_title)
                val description2 = activity.getString(R.string.trip_planner_new_feature_second_description)
                val drawableId2 = R.drawable.trip_planner_new_feature_second

                GarraroMultiImageAlert(
                    listOf(
                        GarraroImageAlert(
                            title = title1,
                            description = description1,
                            imageResourceId = drawableId1,
                        ),
                        GarraroImageAlert(
                            title = title2,
                            description = description2,
                            imageResourceId = drawableId2,
                        ),
                    ),
                    false,
                ).show(activity)
            }
        }
    }

    /**
     * Reasons as to why the sale popup is not displayed are sent to Mixpanel.
     */
    private fun handleNotDisplayedSaleEvent(
        saleTag: String?,
        reason: NotDisplayedReason,
    ) {
        // No activity reaches this method, so the injected application context is used for the
        // event.
        MixpanelService.Event.Sales.salePopupNotDisplayed(
            context,
            saleCode = saleTag ?: MixPanelEventProperty.UNKNOWN.value,
            notDisplayedReason = reason.eventValue,
        )
    }

    /**
     * Show the sale popup if:
     *   - the user is not premium
     *   - sale metadata loaded
     *   - the current date is within the sale date window
     *   - the user hasn't seen a popup in the hour
     *   - the current popup interval is different from the last one
     *        - popup intervals are represented as thresholds in hours after the sale start
     *           - e.g. [2, 24, 72]
     *           - a date's interval is the index of the last threshold below its hours since sale start
     *           - dates before the first or after the last threshold have no interval (-1)
     */
    private fun shouldShowSubscriptionSalePopup(
        prioritizedSale: PlayStoreSubscriptionOffer?,
    ): Boolean {
        // The checks run in a fixed order, and only the first check that fails is reported as the
        // reason.
        if (premiumSubscriptionRepository.isPremium().value) {
            handleNotDisplayedSaleEvent(prioritizedSale?.saleTag, NotDisplayedReason.ALREADY_PREMIUM)
            return false
        }

        // After this check, the compiler treats saleTag and saleMetadata as non-null for the rest
        // of the method.
        if (prioritizedSale?.saleTag == null || prioritizedSale.saleMetadata == null) {
            handleNotDisplayedSaleEvent(prioritizedSale?.saleTag, NotDisplayedReason.METADATA_ERROR)
            return false
        }

        val now = Date()
        val metadata = prioritizedSale.saleMetadata

        // before and after are strict, so a time exactly equal to saleStart or saleEnd still
        // counts as inside the window.
        if (now.before(metadata.saleStart) || now.after(metadata.saleEnd)) {
            handleNotDisplayedSaleEvent(prioritizedSale.saleTag, NotDisplayedReason.OUTSIDE_SALE_DATE_WINDOW)
            return false
        }

        val localLastPopupDate = sharedPrefManager.getLastSalePopupDate(saleTag = prioritizedSale.saleTag)
        // With no stored time, the epoch (0 ms) is used. It lies far before any sale start, so it
        // maps to interval -1.
        val lastPopupDate = Date(localLastPopupDate ?: 0)

        // A zero from hoursSince blocks a second popup within the same hour as the last one, even
        // if a new interval has just begun.
        if (now.hoursSince(lastPopupDate) == 0) {
            handleNotDisplayedSaleEvent(prioritizedSale.saleTag, NotDisplayedReason.WITHIN_AN_HOUR)
            return false
        }

        // Example with popupIntervals [2, 24, 72]: at 30 hours the index is 1, and a last popup at
        // 10 hours has index 0, so they differ and the popup shows. A first-ever popup compares
        // against the epoch's -1, so it first shows after hour 2. Once past hour 72, the current
        // index -1 differs from any earlier index from 0 upward, which allows one more popup.
        val currentPopupIntervalsIndex = getPopupIntervalsIndex(now, metadata)
        val lastPopupIntervalsIndex = getPopupIntervalsIndex(lastPopupDate, metadata)

        // This only logs the reason; the return below repeats the same comparison.
        if (currentPopupIntervalsIndex == lastPopupIntervalsIndex) {
            handleNotDisplayedSaleEvent(prioritizedSale.saleTag, NotDisplayedReason.SAME_POPUP_INTERVAL)
        }

        return currentPopupIntervalsIndex != lastPopupIntervalsIndex
    }

    private fun getPopupIntervalsIndex(
        date: Date,
        saleMetadata: SubscriptionSaleMetadata,
    ): Int {
        // An empty popupIntervals list makes first() throw NoSuchElementException, and nothing in
        // this class catches it.
        val hours = date.hoursSince(saleMetadata.saleStart)

        // The range includes both ends, but indexOfLast uses a strict <. With [2, 24, 72], hours 2
        // gives -1, 24 gives 0, 72 gives 1, and 73 gives -1.
        return if (hours in saleMetadata.popupIntervals.first()..saleMetadata.popupIntervals.last()) {
            saleMetadata.popupIntervals.indexOfLast { it < hours }
        } else {
            -1
        }
    }

    private fun shouldShowMonthlyPremiumPopup(): Boolean {
        // A missing value becomes 0, and 0 is read as never shown.
        val localLastPopupDate = sharedPrefManager.getLastPremiumPopupDate() ?: 0
        val lastShown = localLastPopupDate != 0L
        val isNotPremiumUser = !premiumSubscriptionRepository.isPremium().value
        val notShownThisMonth =
            !Date(localLastPopupDate).isSameMonthAs(Date())

        // A non-premium user gets the prompt if it was never shown or if isSameMonthAs says the
        // last showing was in a different month. A second call within the same month gives false.
        return isNotPremiumUser && (!lastShown || notShownThisMonth)
    }

    /**
     * Event values represent the reasons why the sale popup is not displayed.
     */
    enum class NotDisplayedReason(val eventValue: String) {
        /**
         * eventValue is the text sent to Mixpanel as notDisplayedReason, so editing it changes the
         * reported values.
         */
        ALREADY_PREMIUM("Already Premium"),
        OUTSIDE_SALE_DATE_WINDOW("Outside Sale Date Window"),
        WITHIN_AN_HOUR("Within An Hour"),
        SAME_POPUP_INTERVAL("Same Popup Interval"),
        METADATA_ERROR("Metadata Error"),
    }
}
