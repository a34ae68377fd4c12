/*
 * Builds a link for a route or planned route, hands it to the chosen share target, then records
 * the share in analytics. handleRouteShare does nothing for a null activity or any other media
 * type; otherwise it runs the action for the ShareItem and maps that item to an analytics
 * Platform. sendMixpanelEvent then logs a Mixpanel event, increments a per-user share counter and
 * sends an AppsFlyer event.
 */
package se.talrolor.garraro.data.managers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import android.widget.Toast

import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService
import se.talrolor.garraro.data.Analytics.Platform
import se.talrolor.garraro.data.enums.ShareItem
import se.talrolor.garraro.data.model.MediaModel
import se.talrolor.garraro.data.model.PlannedRouteMediaModel
import se.talrolor.garraro.data.model.RouteMediaModel
import se.talrolor.garraro.data.services.ClipboardService

object ShareManager {
    fun handleRouteShare(
        item: ShareItem,
        mediaModel: MediaModel,
        activity: Activity?,
        onChatShare: () -> Unit,
        onShareImage: (() -> Unit)? = null,
    ) {
        if (activity == null) return

        // Only these two model types get a link; any other MediaModel ends the call before any
        // share action or tracking.
        val shareUrl = when (mediaModel) {
            is RouteMediaModel -> "https://www.rideshare.example/routes/${mediaModel.id}"
            is PlannedRouteMediaModel -> "https://www.rideshare.example/planned-routes/${mediaModel.id}"
            else -> return
        }

        // A plain-text send intent carrying the link, which the messaging and app branches reuse
        // and adjust.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareUrl)
            type = "text/plain"
        }

        when (item) {
            // Chat and image sharing are left to the caller; image sharing does nothing when
            // onShareImage is null.
            ShareItem.CHAT -> onChatShare()
            ShareItem.SHARE_IMAGE -> onShareImage?.invoke()
            ShareItem.COPY_LINK -> {
                val clipboard = ClipboardService(activity)
                clipboard.copyTextToClipboard(shareUrl)
                Toast.makeText(
                    activity,
                    activity.getString(R.string.link_copied_to_clipboard),
                    Toast.LENGTH_SHORT
                ).show()
            }

            ShareItem.MESSAGES -> {
                // With a default SMS app the intent is pinned to that package; otherwise it
                // becomes an smsto: intent with the link as message body.
                if (Telephony.Sms.getDefaultSmsPackage(activity) != null) {
                    shareIntent.setPackage(Telephony.Sms.getDefaultSmsPackage(activity))
                } else {
                    shareIntent.action = Intent.ACTION_SENDTO
                    shareIntent.data = Uri.parse("smsto:")
                    shareIntent.putExtra("sms_body", shareUrl)
                }
                activity.startActivity(Intent.createChooser(shareIntent, null))
            }

            ShareItem.WHATSAPP, ShareItem.MESSENGER, ShareItem.FACEBOOK -> {
                // A null package name leaves the intent unpinned, so the chooser is not limited to
                // one app.
                item.getPackageName()?.let {
                    shareIntent.setPackage(it)
                }
                activity.startActivity(Intent.createChooser(shareIntent, null))
            }

            ShareItem.MORE -> {
                activity.startActivity(Intent.createChooser(shareIntent, null))
            }
        }

        // CHAT and SHARE_IMAGE map to null, so those shares are never tracked.
        val platform = when (item) {
            ShareItem.COPY_LINK -> Platform.COPY_LINK
            ShareItem.MESSAGES -> Platform.SMS
            ShareItem.WHATSAPP -> Platform.WHATSAPP
            ShareItem.MESSENGER -> Platform.FACEBOOK_MESSENGER
            ShareItem.FACEBOOK -> Platform.FACEBOOK
            ShareItem.MORE -> Platform.MORE
            else -> null
        }

        sendMixpanelEvent(activity, mediaModel, platform)
    }

    private fun sendMixpanelEvent(activity: Activity?, mediaModel: MediaModel, platform: Platform?) {
        if (platform == null || activity == null) return

        // This when has no else, so any other model type sends nothing; handleRouteShare never
        // passes one here.
        when (mediaModel) {
            is RouteMediaModel -> {
                MixpanelService.Event.Share.trackedRoute(activity, mediaModel.id, platform)
                MixpanelService.User.Routes.IncrementRoutesShared(activity)
                AppsFlyerService.Event.trackedRouteShared(activity)
            }

            is PlannedRouteMediaModel -> {
                MixpanelService.Event.Share.plannedRoute(activity, mediaModel.id, platform)
                MixpanelService.User.PlannedRoute.incrementPlannedRoutesShared(activity)
                AppsFlyerService.Event.plannedRouteShared(activity)
            }
        }
    }
}
