/*
 * Process-wide in-memory maps keyed by string that hold decoded bitmaps, long signatures and
 * current route-photo and post-media indexes. Entries stay until a caller removes them or replaces
 * a map.
 */
package se.talrolor.garraro.data.services

import android.graphics.Bitmap

object CacheService {

    var vehicleImages: MutableMap<String, Bitmap> = mutableMapOf()

    var partsImages: MutableMap<String, Bitmap> = mutableMapOf()

    var profileImages: MutableMap<String, Bitmap> = mutableMapOf()

    var imageRefSignatures: MutableMap<String, Long> = mutableMapOf()

    /** Photo index per route. */
    var routePhotosIndexes: MutableMap<String, Int> = mutableMapOf()

    /** Media index per post. */
    var postMediaIndexes: MutableMap<String, Int> = mutableMapOf()
}
