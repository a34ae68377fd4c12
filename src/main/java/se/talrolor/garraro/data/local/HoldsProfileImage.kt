/*
 * Exposes a read-only observable profile image as a path and as raw bytes.
 */
package se.talrolor.garraro.data.local

import androidx.lifecycle.LiveData

interface HoldsProfileImage {
    val profileImagePath: LiveData<String?>
    val profileImageByteArray: LiveData<ByteArray?>
}
