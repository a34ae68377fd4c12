/*
 * Holds a log and timezone details that Firestore can map and that can be passed as a Parcelable.
 */
package se.talrolor.garraro.data.model

import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties
import kotlinx.parcelize.Parcelize

@IgnoreExtraProperties
@Parcelize
data class MetaData(
    var log: String = "",
    var timezoneIdentifier: String = "",
    var timezoneOffset: Int = 0
) : Parcelable {

    /**
     * Rebuilt on each access, so the map always holds the current field values.
     */
    val saveData: HashMap<String, Any>
        get() = hashMapOf(
            "log" to log,
            "timezoneIdentifier" to timezoneIdentifier,
            "timezoneOffset" to timezoneOffset
        )
}
