/*
 * Sends an event to Mixpanel and Adjust: super properties are refreshed first, an empty props map
 * is sent as null, and the event key names both.
 */
package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI

suspend fun MixpanelEvent.trackEvent(ctx: Context, props: Map<String, Any> = emptyMap()) {
    MixpanelService.updateSuperProperties(ctx)
    MixpanelAPI.getInstance(ctx, MixpanelService.token, false)?.trackMap(this.key, props.ifEmpty (
        {null}
    ))
    val event = AdjustEvent(this.key)
    Adjust.trackEvent(event)
}
