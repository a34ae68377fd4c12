/*
 * Holds three integer ratings and writes them to an Android Parcel and reads them back, so a
 * rating can be passed as a Parcelable.
 */
package se.talrolor.garraro.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class RatingModel(
    var funny: Int = 0,
    var roadConditions: Int = 0,
    var scenery: Int = 0
) : Parcelable {

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, or values silently land
     * in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(funny)
        parcel.writeInt(roadConditions)
        parcel.writeInt(scenery)
    }

    companion object CREATOR : Parcelable.Creator<RatingModel> {
        override fun createFromParcel(parcel: Parcel): RatingModel {
            return RatingModel(
                funny = parcel.readInt(),
                roadConditions = parcel.readInt(),
                scenery = parcel.readInt()
            )
        }

        /**
         * The returned slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<RatingModel?> {
            return arrayOfNulls(size)
        }
    }
}
