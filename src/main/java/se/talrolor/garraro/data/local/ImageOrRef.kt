/*
 * Points to an image by local path or by a Firebase Storage reference.
 */
package se.talrolor.garraro.data.local

import com.google.firebase.storage.StorageReference

data class ImageOrRef(
    val imagePath: String? = null,
    val ref: StorageReference? = null,
    val name: String = ""
)
