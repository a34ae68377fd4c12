package se.talrolor.garraro.data.managers

/**
 * Callback when the crash alarm has sent SMS; posts the list of sent SMS results
 */
internal object TriggerCrashAlarmSmsCallback : (ArrayList<HashMap<String, Any>>) -> Unit {

    override fun invoke(result: ArrayList<HashMap<String, Any>>) {
        // postValue allows calling from any thread; observers see only the latest posted list.
        TrackingService.smsSentCallback.postValue(result)
    }
}
