/*
 * Lists the upload states of a tracked ride, each with the string it is stored as in shared
 * preferences. parseFromSharedPref reverses that mapping by checking each constant in turn.
 */
package se.talrolor.garraro.data.model

import se.talrolor.garraro.data.interfaces.SharedPrefable

enum class RideTrackingUploadState :
    SharedPrefable {

    QUEUED {
        override val sharedPrefValue: String
            get() {
                return "rideUploadQueued"
            }
    },
    UPLOADING {
        override val sharedPrefValue : String
            get() {
                return "rideUploadUploading"
            }
    },
    DECODING {
        override val sharedPrefValue : String
            get() {
                return "rideUploadDecoding"
            }
    },
    ERROR {
        override val sharedPrefValue : String
            get() {
                return "rideUploadError"
            }
    },
    DECODED {
        override val sharedPrefValue : String
            get() {
                return "rideUploadDecoded"
            }
    };

    companion object {

        /**
         * Returns null for a null string or an unknown value, so callers must handle a missing
         * state.
         */
        fun parseFromSharedPref(string: String?) : RideTrackingUploadState? {

            for(value in values()) {
                if (value.sharedPrefValue == string) {
                    return value
                }
            }

            return null
        }
    }

}
