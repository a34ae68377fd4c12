package se.talrolor.garraro.data.Analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import se.talrolor.garraro.data.managers.FirestoreManager
import java.util.Locale

object MixpanelService {
    sealed class Event {

        companion object

        class SuperProperty : Event() {
            enum class Account(override val key: String) : Key {
                ACCOUNT_TYPE(key = SuperPropertyCommon.ACCOUNT_TYPE),
                LANGUAGE_ID(key = SuperPropertyCommon.LANGUAGE_ID),
                AFFILIATE_ID(key = SuperPropertyCommon.AFFILIATE_ID),
                EMAIL(key = SuperPropertyCommon.EMAIL),
            }

            enum class Tax(override val key: String) : Key {
                @Suppress("unused")
                ANALYTICS_TAX_REPORT_YEAR(key = SuperPropertyCommon.TAX_REPORT_YEAR),

                @Suppress("unused")
                ANALYTICS_LIVE_DATA_STOCKS(key = SuperPropertyCommon.LIVE_DATA_STOCKS),

                @Suppress("unused")
                ANALYTICS_AUTO_DIVIDEND_ADJUST_WITHHOLDING_TAX(key = SuperPropertyCommon.AUTO_DIVIDEND_ADJUST_WITHHOLDING_TAX),
            }

            interface Key {
                val key: String

                /**
                 * Sets one key, both persisted and registered, through setNewSuperProperties.
                 */
                fun setValue(ctx: Context, value: Any?) {
                    MixpanelService.setNewSuperProperties(ctx, mapOf(key to value))
                }
            }
        }

        data object Amplitude : Event()

        interface EventInfo {
            val value: String

            fun getProps(): Map<String, Any?> {
                return emptyMap()
            }
        }
    }

    private var latestSuperPropertyFetch: Long = 0L

    private const val fiveMinutesInMillis = 1000L * 60 * 5

    private const val debugToken = "YOUR_MIXPANEL_DEBUG_TOKEN"
    private const val releaseToken = "YOUR_MIXPANEL_RELEASE_TOKEN"
    private const val dogFoodReleaseToken = "YOUR_MIXPANEL_DOGFOOD_TOKEN"
    private const val SOURCE_ANDROID = "Android"

    /**
     * Every call in this object uses this token, so all of them reach the same Mixpanel instance.
     */
    val token: String = releaseToken

    fun start(ctx: Context) {
        MixpanelAPI.getInstance(ctx, token)?.setUseIpAddressForGeolocation(true)

        MixpanelAPI.getInstance(ctx, token)?.people?.setMap(
            mapOf(
                MixpanelProfileProperty.COUNTRY_DEVICE_ID.key to Locale.getDefault().country,
                MixpanelProfileProperty.LANGUAGE_DEVICE_ID.key to Locale.getDefault().language,
            ),
        )
    }

    fun identify(
        ctx: Context,
        userId: String,
    ) {
        // The same id is applied to events and to the people profile, then stored as a profile
        // property too.
        MixpanelAPI.getInstance(ctx, token)?.identify(userId)
        MixpanelAPI.getInstance(ctx, token)?.people?.identify(userId)
        MixpanelAPI.getInstance(ctx, token)?.people?.setMap(
            mapOf(
                MixpanelProfileProperty.USER_ID.key to userId,
            ),
        )
    }

    fun reset(ctx: Context) {
        // Zeroing the timestamp makes the next five-minute check pass at once for the next user.
        latestSuperPropertyFetch = 0L

        // Super properties are cleared before reset so the next signed-in user does not inherit
        // the previous account's values.
        MixpanelAPI.getInstance(ctx, token).clearSuperProperties()
        MixpanelAPI.getInstance(ctx, token)?.reset()
    }

    fun destroy(ctx: Context) {
        MixpanelAPI.getInstance(ctx, token)?.flush()
    }

    private fun setNewSuperProperties(
        ctx: Context,
        newProperties: Map<String, Any?>,
    ) {
        // The value is written to Firestore before it is registered locally, so a later
        // updateSuperProperties call replays the same set.
        FirestoreManager.setSuperProperty(newProperties)
        setSuperProperties(ctx, newProperties)
    }

    suspend fun updateSuperProperties(ctx: Context) {
        // A null result from Firestore leaves the currently registered super properties unchanged.
        FirestoreManager.getSuperProperties()?.let { properties ->
            setSuperProperties(ctx, properties)
        }
    }

    private fun shouldUpdateSuperProps(): Boolean {
        // The window is 1000 * 60 * 5 = 300000 ms; a zero timestamp makes this true on the first
        // check.
        return System.currentTimeMillis() - latestSuperPropertyFetch > fiveMinutesInMillis
    }

    private fun setSuperProperties(
        ctx: Context,
        properties: Map<String, Any?>,
    ) {
        val jsonObject =
            JSONObject().apply {
                // org.json drops a key whose value is null, so null entries are left out and do
                // not clear an earlier registered value.
                properties.forEach { (key, value) -> put(key, value) }
            }
        MixpanelAPI.getInstance(ctx, token).registerSuperProperties(jsonObject)
    }

}
