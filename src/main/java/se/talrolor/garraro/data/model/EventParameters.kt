package se.talrolor.garraro.data.model

import android.os.Bundle

/**
 * Collects event parameters by key and turns them into an Android Bundle for logging.
 */
class EventParameters(
    val parameters: HashMap<EventParameterKey, Any?> = HashMap<EventParameterKey, Any?>()
) : BundleDeliverer {

    override fun getBundle(): Bundle {
        val bundle = Bundle()
        // Only String, Int and Double values reach the Bundle; nulls and any other type, such as
        // Long, Boolean or an enum, are dropped without notice.
        parameters.entries.forEach { entry->
            when(entry.value){
                is String-> bundle.putString(entry.key.keyName, entry.value as String)
                is Int-> bundle.putInt(entry.key.keyName, entry.value as Int)
                is Double-> bundle.putDouble(entry.key.keyName, entry.value as Double)
            }

        }
        return bundle
    }
}
