/*
 * Lists the report kinds, each with a string value, and makes them Parcelable by writing the
 * constant name and reading it back with valueOf.
 */
package se.talrolor.garraro.ui.report

import android.os.Parcel
import android.os.Parcelable

enum class ReportType(val firebaseValue: String): Parcelable {
    USER("user"),
    TRACKED_ROUTE("trackedRoute"),
    SOCIAL_POST("socialPost");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes name rather than firebaseValue, because createFromParcel restores it with
        // valueOf.
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<ReportType> {
        override fun createFromParcel(parcel: Parcel): ReportType {
            // Throws if the read string is null or not a constant name.
            return ReportType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReportType?> {
            return arrayOfNulls(size)
        }
    }

}
