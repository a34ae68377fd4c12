/*
 * Lists which permission steps the permission flow shows. It is Parcelable by writing its constant
 * name as a string and restoring it with valueOf, so it can travel in a fragment's arguments
 * Bundle.
 */
package se.talrolor.garraro.ui.permission

import android.os.Parcel
import android.os.Parcelable

enum class InitialPermissionMode : Parcelable {
    BACKGROUND_LOCATION_ONLY,
    BATTERY_OPTIMIZATION_ONLY,
    BOTH;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<InitialPermissionMode> {
        override fun createFromParcel(parcel: Parcel): InitialPermissionMode {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InitialPermissionMode?> {
            return arrayOfNulls(size)
        }
    }
}
