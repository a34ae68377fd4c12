/*
 * A latitude and longitude pair that is a Firestore GeoPoint and can also be written to an Android
 * Parcel. The parcel carries the two doubles in a fixed order. Converters turn the pair into a
 * Mapbox Point or a plain GeoPoint.
 */
package se.talrolor.garraro.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.IgnoreExtraProperties
import com.mapbox.geojson.Point

@IgnoreExtraProperties
data class CustomGeopoint(val lat: Double, val lon: Double) : GeoPoint(lat, lon), Parcelable {

    /**
     * Reads latitude and then longitude, the same order writeToParcel writes them, so the two must
     * stay in step.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mapbox points take longitude first, so the arguments are swapped.
     */
    fun toPoint(): Point {
        return Point.fromLngLat(lon, lat)
    }

    fun toGeoPoint(): GeoPoint {
        return GeoPoint(lat, lon)
    }

    companion object CREATOR : Parcelable.Creator<CustomGeopoint> {
        override fun createFromParcel(parcel: Parcel): CustomGeopoint {
            return CustomGeopoint(parcel)
        }

        override fun newArray(size: Int): Array<CustomGeopoint?> {
            return arrayOfNulls(size)
        }
    }

}
