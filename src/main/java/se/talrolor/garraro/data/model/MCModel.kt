/*
 * Carries one vehicle's details between Firestore maps, analytics events and Android parcels.
 * parse copies the keys it recognizes from a document map into the fields. toMap turns the fields
 * back into a map keyed by MCField, with nulls replaced by defaults, and getEventParameters
 * exposes the same values as analytics parameters. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order.
 */
package se.talrolor.garraro.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class MCModel(
    var vehicleId: String? = null,
    var brand: String? = null,
    var timestamp: Timestamp? = null,
    var cc: Long? = 0L,
    var mileage: Long? = 0L,
    var image: String? = null,
    var model: String? = null,
    var modelYear: Long? = null,
    var hasImage: Boolean = false
) : Parcelable {
    
    // Updates the known fields from Firestore data
    fun parse(data: Map<String, Any>) {
        // Only keys present in the map are touched, and absent keys keep their current values;
        // vehicleId and image are never set here.
        data.keys.forEach { key ->
            when (key) {
                MCField.BRAND.field -> brand = data[key] as? String
                MCField.TIMESTAMP.field -> timestamp = data[key] as? Timestamp
                // A value of another numeric type fails the cast and resets the field to 0; for
                // example, a stored 650.0 (Double) gives cc = 0, not 650.
                MCField.CC.field -> cc = (data[key] as? Long) ?: 0L
                MCField.MILEAGE.field -> mileage = (data[key] as? Long) ?: 0L
                MCField.MODEL.field -> model = data[key] as? String
                MCField.MODELYEAR.field -> modelYear = data[key] as? Long
                // as? binds tighter than ?:, so a missing or non-Boolean value sets hasImage to
                // false.
                MCField.HAS_IMAGE.field -> hasImage = data[key] as? Boolean ?: false
            }
        }
    }
    
    // Converts to a map for Firestore
    fun toMap(): HashMap<MCField, Any> {
        // A null timestamp is replaced with the current time when written, and a null modelYear
        // becomes 0L, so a null year read back after a round trip comes back as 0 rather than
        // null.
        return hashMapOf(
            MCField.BRAND to (brand ?: ""),
            MCField.TIMESTAMP to (timestamp ?: Timestamp.now()),
            MCField.CC to (cc ?: 0L),
            MCField.MILEAGE to (mileage ?: 0L),
            MCField.MODEL to (model ?: ""),
            MCField.MODELYEAR to (modelYear ?: 0L),
            MCField.HAS_IMAGE to hasImage
        )
    }
    
    // Parameters for analytics events
    fun getEventParameters(): HashMap<EventParameterKey, Any?> {
        // Each Long is narrowed with toInt, which keeps only its low 32 bits; brand and model may
        // be null here.
        return hashMapOf(
            EventParameterKey.vehicleBrandName to brand,
            EventParameterKey.vehicleModelName to model,
            EventParameterKey.vehicleModelYear to (modelYear ?: 0L).toInt(),
            EventParameterKey.vehicleCC to (cc ?: 0L).toInt(),
            EventParameterKey.vehicleMileageNumber to (mileage ?: 0L).toInt()
        )
    }
    
    // Parcelable implementation
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleId)
        parcel.writeString(brand)
        // createFromParcel reads the Timestamp back with this class's class loader.
        parcel.writeParcelable(timestamp, flags)
        val cc = this.cc
        // Each nullable Long gets a presence flag first: null writes only 0, and 650 writes 1 and
        // then 650, so createFromParcel can restore null exactly.
        if (cc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(cc)
        }
        val mileage = this.mileage
        if (mileage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mileage)
        }
        parcel.writeString(image)
        parcel.writeString(model)
        val modelYear = this.modelYear
        if (modelYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(modelYear)
        }
        parcel.writeInt(if (hasImage) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MCModel> {
        /**
         * Arguments are read in the order vehicleId, brand, timestamp, cc, mileage, image, model,
         * modelYear, hasImage, which matches the constructor and writeToParcel. Moving any read
         * shifts every later one.
         */
        override fun createFromParcel(parcel: Parcel): MCModel {
            // Nullable longs are written as a presence flag followed by the value
            return MCModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(MCModel::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        /**
         * Slots start as null and are filled by the Parcelable machinery.
         */
        override fun newArray(size: Int): Array<MCModel?> {
            return arrayOfNulls(size)
        }
    }
}
