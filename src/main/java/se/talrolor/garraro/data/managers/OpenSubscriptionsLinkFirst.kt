/*
 * When invoked as a no-argument action, opens the subscriptions link string resource in an
 * external viewer through the builder's activity.
 */
package se.talrolor.garraro.data.managers

import android.content.Intent
import android.net.Uri

import se.talrolor.garraro.R
import se.talrolor.garraro.ui.common.GarraroAlert

class OpenSubscriptionsLinkFirst(private val builder: GarraroAlert.Builder) : () -> Unit {
    override fun invoke() = with(builder) {
        val subLink = Intent(Intent.ACTION_VIEW)
        subLink.data = Uri.parse(activity.getString(R.string.subscriptions_link))
        activity.startActivity(subLink)
    }
}
