/*
 * Carries a planned route attached as media, keeping only its duration, id, name, owner id and
 * start time. It can be built from a PlannedRoute, a stored key-value map or a Parcel. getData
 * turns it back into a map, with the start time stored as a Firebase Timestamp. writeToParcel and
 * Creator must handle the same fields in the same order.
 */
package se.talrolor.garraro.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import java.util.Date
import se.talrolor.garraro.data.model.SocialFeedModels.MediaType

class PlannedRouteMediaModel(
    var duration: Long = 0,
    var id: String = "",
    var name: String = "",
    var userId: String = "",
    var startTimestamp: Date? = Date(),
) : MediaModel(), Parcelable {

    /**
     * Runs after the MediaModel constructor on every construction path, including the Parcel one,
     * so type is PLANNED_ROUTE even though the parcel never stores it.
     */
    init {
        type = MediaType.PLANNED_ROUTE
    }

    /**
     * A route without an id gets an empty string, and a missing start timestamp becomes null
     * rather than the default Date().
     */
    constructor(plannedRoute: PlannedRoute) : this(
        duration = plannedRoute.duration,
        id = plannedRoute.id ?: "",
        name = plannedRoute.name,
        userId = plannedRoute.userId,
        startTimestamp = plannedRoute.startTimestamp?.toDate()
    )

    /**
     * Starts from the defaults and overwrites only recognised keys, ignoring unknown ones. A map
     * without startTimestamp keeps the current time, while a non-Timestamp value there sets it to
     * null. A duration stored as anything but Long, such as an Int, falls back to 0.
     */
    constructor(data: HashMap<String, Any>) : this() {
        for (entry in data.entries) {
            when (entry.key) {
                Field.DURATION.fieldName -> {
                    duration = entry.value as? Long ?: 0
                }

                Field.ID.fieldName -> {
                    id = entry.value as? String ?: ""
                }

                Field.NAME.fieldName -> {
                    name = entry.value as? String ?: ""
                }

                Field.USER_ID.fieldName -> {
                    userId = entry.value as? String ?: ""
                }

                Field.START_TIMESTAMP.fieldName -> {
                    startTimestamp = (entry.value as? Timestamp)?.toDate()
                }
            }
        }
    }

    /**
     * Adds this model's keys on top of the parent's map, so on a shared key these values win.
     * startTimestamp goes back to a Timestamp, or null when it is unset.
     */
    override fun getData(): HashMap<String, Any?> {
        val data = super.getData()
        data.putAll(
            hashMapOf(
                Field.TYPE.fieldName to type?.type,
                Field.DURATION.fieldName to duration,
                Field.ID.fieldName to id,
                Field.NAME.fieldName to name,
                Field.USER_ID.fieldName to userId,
                Field.START_TIMESTAMP.fieldName to startTimestamp?.let(::Timestamp)
            )
        )
        return data
    }

    enum class Field(private val value: String) : FieldEnum {
        ID("id"),
        DURATION("duration"),
        NAME("name"),
        USER_ID("userId"),
        TYPE("type"),
        START_TIMESTAMP("startTimestamp");

        override val fieldName: String
            get() = value
    }

    //
    // Creator for parcel
    //
    class Creator : Parcelable.Creator<PlannedRouteMediaModel> {
        /**
         * Reads in the exact order writeToParcel writes: a long, three strings, then a
         * serializable Date.
         */
        override fun createFromParcel(source: Parcel): PlannedRouteMediaModel {
            return PlannedRouteMediaModel(
                duration = source.readLong(),
                id = source.readString(),
                name = source.readString(),
                userId = source.readString(),
                startTimestamp = source.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<PlannedRouteMediaModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(duration)
        out.writeString(id)
        out.writeString(name)
        out.writeString(userId)
        out.writeSerializable(startTimestamp)
    }

    companion object {

        /**
         * Keyed first by "title", then by a language code (de, en, es, it, pt, sv), giving the
         * message text.
         */
        val disclaimerMap = mapOf(
            "title" to mapOf(
                "de" to "Diese Nachricht enthält eine geplante Route, aktualisieren Sie Roadmate, um sie zu sehen.",
                "en" to "This message contains a planned route, update Roadmate to see it.",
                "es" to "Este mensaje contiene una ruta planificada, actualice Roadmate para verla.",
                "it" to "Questo messaggio contiene un percorso pianificato, aggiorna Roadmate per vederlo.",
                "pt" to "Esta mensagem contém uma rota planejada, atualize o Roadmate para vê-la.",
                "sv" to "Detta meddelandet innehåller en plannerad rutt, uppdatera Roadmate för att se den."
            )
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PlannedRouteMediaModel> = Creator()
    }
}
