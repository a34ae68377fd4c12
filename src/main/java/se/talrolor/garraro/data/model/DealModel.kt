/*
 * Holds one deal record as read from Firestore; every property has a default, so Kotlin also
 * generates the no-argument constructor that Firestore's object mapping needs.
 */
package se.talrolor.garraro.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import java.util.HashMap

/**
 * Document fields with no matching property are skipped instead of breaking the mapping.
 */
@IgnoreExtraProperties
data class DealModel(
    var id: String? = null,
    val dateStart: Timestamp? = null,
    val dateEnd: Timestamp? = null,
    val minIndex: Int? = null,
    val maxIndex: Int? = null,
    val hidden: Boolean = false,
    val imageRatio: HashMap<String, Double> = hashMapOf(),
    val imageUrl: HashMap<String, String> = hashMapOf(),
    val type: String? = null,
    val name: String? = null,
    val url: HashMap<String, String> = hashMapOf(),
)
