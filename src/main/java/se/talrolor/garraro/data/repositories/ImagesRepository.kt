/*
 * Caches subscription sale images loaded through StorageManager, keyed by their storage path so
 * localized and unlocalized variants of one sale tag stay separate. Prefetch and a cache miss in
 * get both go through the fetch-and-cache helper, clear removes an entry so the next get fetches
 * again, and all three share the one map.
 */
package se.talrolor.garraro.data.repositories

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import se.talrolor.garraro.data.managers.StorageManager
import se.talrolor.garraro.data.utils.getLocale

@Singleton
class ImagesRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Values may be null, so containsKey rather than a null check tells a cached miss apart from
     * an entry never fetched.
     */
    private val cachedStorageImages: HashMap<String, Drawable?> = hashMapOf()

    suspend fun prefetchSubscriptionSaleImage(saleTag: String, localizedImages: Boolean) {
        fetchAndCacheSubscriptionSaleImage(saleTag, localizedImages)
    }

    suspend fun getSubscriptionSaleImage(saleTag: String, localizedImages: Boolean): Drawable? {
        if (cachedStorageImages.containsKey(getSubscriptionSaleKey(saleTag, localizedImages))) {
            return cachedStorageImages[getSubscriptionSaleKey(saleTag, localizedImages)]
        }

        return fetchAndCacheSubscriptionSaleImage(saleTag, localizedImages)

    }

    fun clearSubscriptionSaleImage(saleTag: String, localizedImages: Boolean) {
        cachedStorageImages.remove(getSubscriptionSaleKey(saleTag, localizedImages))
    }


    // MARK: - Utils
    private suspend fun fetchAndCacheSubscriptionSaleImage(saleTag: String, localizedImages: Boolean): Drawable? {
        val bitmap = StorageManager.getSubscriptionSaleBitmap(
            locale = if (localizedImages) context.getLocale() else null,
            saleTag = saleTag
        )

        // A null bitmap stays null; otherwise it is wrapped using the system resources.
        val drawable = when (bitmap) {
            null -> null
            else -> BitmapDrawable(Resources.getSystem(), bitmap)
        }

        // A null result is stored too, so it is returned from cache until cleared.
        cachedStorageImages[getSubscriptionSaleKey(saleTag, localizedImages)] = drawable

        return drawable
    }

    /**
     * The locale is read at each call, so a locale change produces a different key.
     */
    private fun getSubscriptionSaleKey(saleTag: String, localizedImages: Boolean): String {
        return StorageManager.getSubscriptionSalePath(
            locale = if (localizedImages) context.getLocale() else null,
            saleTag = saleTag
        )
    }

}
