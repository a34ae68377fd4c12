/*
 * Holds a user's profile and converts it between Firestore document maps, Android parcels and
 * onboarding input. parseFromFirebase decodes a stored document and fills defaults for optional
 * fields. createWithOnboardingUserData builds a model from onboarding input merged with the
 * current user, and getOnboardingSaveData turns a model back into a document map. writeToParcel
 * and CREATOR must handle the twelve constructor fields in the same order. selectedLocation
 * travels only through the maps and is never parceled.
 */
package se.talrolor.garraro.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import se.talrolor.garraro.data.utils.getDistanceUnit
import se.talrolor.garraro.data.utils.getNameString
import se.talrolor.garraro.ui.onboarding.OnboardingUserData
import java.util.Locale

data class UserModel(
    var userId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var city: String? = null,
    var bio: String? = null,
    @JvmField var isPrivate: Boolean = false,
    @JvmField var isPremium: Boolean = false,
    var distanceUnit: String? = null,
    var hasFinishedWalkthrough: Boolean = false,
    var memberSince: Timestamp? = null,
    var nrOfFriends: Int = 0,
    var version: Int = 2
) : Parcelable {
    /**
     * The location the user selected during onboarding, as stored on the user document.
     * Not written to the parcel.
     */
    var selectedLocation: Map<String, Any>? = null

    /**
     * True as soon as any one check passes, so a user with only city "Lund" and no image counts as
     * complete.
     */
    fun isComplete(hasImage: Boolean): Boolean {
        return !firstName.isNullOrBlank()
                || !lastName.isNullOrBlank()
                || !bio.isNullOrBlank()
                || !city.isNullOrBlank()
                || hasImage
    }

    fun getFullName(): String {
        // The !! throws a NullPointerException if getNameString returns null.
        return getNameString(this)!!
    }

    fun getRealDistanceUnit(): DistanceUnit {
        // Whenever the string lookup returns null, kilometers are used.
        return getDistanceUnitFromString(distanceUnit) ?: DistanceUnit.KILOMETER
    }
    /**
     * Renaming these getters keeps their JVM names from clashing with the getFullName() and
     * getRealDistanceUnit() methods above.
     */
    @get:JvmName("fullName") val fullName: String get() = getFullName()
    @get:JvmName("realDistanceUnit") val realDistanceUnit: DistanceUnit get() = getRealDistanceUnit()

    /**
     * Builds the user-document map written during onboarding.
     */
    fun getOnboardingSaveData(): Map<String,Any>{
        // Missing values get defaults: firstName becomes "User" and memberSince becomes the
        // current time. HAS_FINISHED_WALKTHROUGH is written as true whatever the field holds.
        val userSaveData: MutableMap<String, Any> = mutableMapOf(
            UserField.FIRST_NAME.field to (firstName ?: "User"),
            UserField.LAST_NAME.field to (lastName ?: ""),
            UserField.CITY.field to (city ?: ""),
            UserField.IS_PREMIUM.field to isPremium,
            UserField.IS_PRIVATE.field to isPrivate,
            UserField.MEMBER_SINCE.field to (memberSince ?: Timestamp.now()),
            UserField.DISTANCE_UNIT.field to (distanceUnit ?: DistanceUnit.KILOMETER.distanceUnit),
            UserField.VERSION.field to version,
            UserField.HAS_FINISHED_WALKTHROUGH.field to true,
            UserField.NR_OF_FRIENDS.field to nrOfFriends
        )
        // bio and selectedLocation are added only when non-null, so the key is left out rather
        // than stored as null.
        bio?.let { userSaveData[UserField.BIO.field] = it }
        selectedLocation?.let { userSaveData[UserField.SELECTED_LOCATION.field] = it }
        return userSaveData
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Booleans are written as 1 or 0 and read back as != 0. The write order must stay in step
        // with createFromParcel.
        with(out) {
            writeString(userId)
            writeString(firstName)
            writeString(lastName)
            writeString(city)
            writeString(bio)
            writeInt(if (isPrivate) 1 else 0)
            writeInt(if (isPremium) 1 else 0)
            writeString(distanceUnit)
            writeInt(if (hasFinishedWalkthrough) 1 else 0)
            // The Timestamp is written as a nested Parcelable, and a null memberSince is allowed.
            writeParcelable(memberSince, flags)
            writeInt(nrOfFriends)
            writeInt(version)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<UserModel> {
                // The constructor arguments are read by position in the exact write order.
                // selectedLocation is not restored, so it is null after unparceling.
                override fun createFromParcel(parcel: Parcel) =
                    UserModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readParcelable(UserModel::class.java.classLoader),
                        parcel.readInt(),
                        parcel.readInt(),
                    )

                override fun newArray(size: Int): Array<UserModel?> = arrayOfNulls(size)
            }

        /**
         * Decodes a Firestore user document into [UserModel].
         * Returns null when required fields are absent or malformed.
         */
        fun parseFromFirebase(userId: String?, data: Map<String, Any>?): UserModel? {
            // If either the id or the document data is missing, no model is built.
            if (userId == null || data == null) return null
            // firstName (a String) and isPrivate (a Boolean) are required; the return null inside
            // the elvis exits the whole function when either is absent or has another type. The
            // other fields fall back to "", kilometers, the current time, 0 or version 2.
            return UserModel(
                userId = userId,
                firstName = data[UserField.FIRST_NAME.field] as? String ?: return null,
                lastName = data[UserField.LAST_NAME.field] as? String ?: "",
                city = data[UserField.CITY.field] as? String ?: "",
                bio = data[UserField.BIO.field] as? String ?: "",
                isPrivate = data[UserField.IS_PRIVATE.field] as? Boolean ?: return null,
                isPremium = data[UserField.IS_PREMIUM.field] as? Boolean ?: false,
                distanceUnit = data[UserField.DISTANCE_UNIT.field]
                    as? String ?: DistanceUnit.KILOMETER.distanceUnit,
                hasFinishedWalkthrough = data[UserField.HAS_FINISHED_WALKTHROUGH.field]
                    as? Boolean ?: false,
                memberSince = data[UserField.MEMBER_SINCE.field] as? Timestamp ?: Timestamp.now(),
                nrOfFriends = ((data[UserField.NR_OF_FRIENDS.field] as? Long) ?: 0L).toInt(),
                version = ((data[UserField.VERSION.field] as? Long) ?: 2L).toInt(),
            ).apply {
                // The cast checks only that the value is a Map; its key and value types are not
                // verified.
                selectedLocation = data[UserField.SELECTED_LOCATION.field] as? Map<String, Any>
            }
        }

        /**
         * Builds a UserModel directly from onboarding input, keeping [currentUser]'s
         * bio, privacy, distance unit, friend count and version when available.
         */
        fun createWithOnboardingUserData(
            userId: String,
            userData: OnboardingUserData,
            memberSince: Timestamp,
            isPremium: Boolean,
            locale: Locale,
            currentUser: UserModel?,
        ): UserModel {
            // Without a current user, bio is null, the profile is public and the distance unit
            // comes from the locale.
            return UserModel(
                userId = userId,
                firstName = userData.firstName,
                lastName = userData.lastName,
                city = userData.city,
                bio = currentUser?.bio,
                isPrivate = currentUser?.isPrivate ?: false,
                isPremium = isPremium,
                distanceUnit = currentUser?.distanceUnit ?: locale.getDistanceUnit().distanceUnit,
                hasFinishedWalkthrough = true,
                memberSince = memberSince,
                nrOfFriends = currentUser?.nrOfFriends ?: 0,
                version = currentUser?.version ?: 2,
            ).apply {
                // Stays null when no English selected location was given.
                selectedLocation = userData.englishSelectedLocation?.toUserDocMap()
            }
        }
    }
}
