/*
 * Describes a route as a social feed media item that can be built from a Route or a key-value map,
 * written back to a map by getData, and passed between Android components as a Parcelable. All map
 * keys come from the Field enum, so reading and writing use the same names, and created is written
 * as a Firebase Timestamp.
 */
package se.talrolor.garraro.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp

import java.util.Date

import se.talrolor.garraro.data.model.SocialFeedModels.MediaType

class RouteMediaModel(
    var duration: Long = 0,
    var id: String = "",
    var name: String = "",
    var userId: String = "",
    var created: Date = Date()
) : MediaModel(), Parcelable {

    /**
     * Type is neither parcelled nor read from maps, so every constructor path sets it here.
     */
    init {
        this.type = MediaType.ROUTE
    }

    constructor(data: HashMap<String, Any>) : this() {
        // Unknown keys are ignored and wrongly typed values fall back to 0 or empty; created is
        // never read here, so it keeps the current time.
        data.forEach { (key: String, value: Any?) ->
            when (key) {
                (Field.DURATION.fieldName) -> duration = value as? Long ?: 0
                (Field.ID.fieldName) -> id = value as? String ?: ""
                (Field.NAME.fieldName) -> name = value as? String ?: ""
                (Field.USER_ID.fieldName) -> userId = value as? String ?: ""
            }
        }
    }

    /**
     * A null route id becomes empty, and a missing start timestamp becomes the current time.
     */
    constructor(route: Route) : this(
        route.duration.toLong(),
        route.id ?: "",
        route.name,
        route.userId,
        route.startTimestamp?.toDate() ?: Date()
    )

    /**
     * These entries overwrite any same-named keys from the parent's map.
     */
    override fun getData(): HashMap<String, Any?> = super.getData().apply {
        putAll(
            hashMapOf(
                Field.TYPE.fieldName to type?.type,
                Field.DURATION.fieldName to duration,
                Field.ID.fieldName to id,
                Field.NAME.fieldName to name,
                Field.USER_ID.fieldName to userId,
                Field.CREATED.fieldName to Timestamp(created)
            )
        )
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(duration)
            writeString(id)
            writeString(name)
            writeString(userId)
            writeSerializable(created)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteMediaModel> = object : Parcelable.Creator<RouteMediaModel> {
            override fun createFromParcel(source: Parcel): RouteMediaModel {
                return RouteMediaModel(source.readLong(), source.readString()!!, source.readString()!!, source.readString()!!, source.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<RouteMediaModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Field(private val value: String) : FieldEnum {
        ID("id"),
        DURATION("duration"),
        NAME("name"),
        USER_ID("userId"),
        CREATED("created"),
        TYPE("type");

        override val fieldName: String
            get() = value
    }
}
