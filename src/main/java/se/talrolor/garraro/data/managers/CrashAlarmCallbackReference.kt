package se.talrolor.garraro.data.managers

/**
 * Callback reference passed when starting the crash alarm; forwards to the
 * crash alarm callback of TrackingService.
 */
internal object CrashAlarmCallbackReference : (String, String, Boolean) -> Unit {

    /**
     * Token, language and SMS flag are passed through unchanged.
     */
    override fun invoke(token: String, lang: String, sendSms: Boolean) {
        TrackingService.startCrashAlarmCallback(token, lang, sendSms)
    }
}
