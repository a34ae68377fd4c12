/*
 * Converts image records from two API model packages, segments and places, into one app-side Image
 * holding an optional URL per size format. Both parsers follow the same steps and share no state:
 * an image with no size entries yields null, otherwise each field takes the URL of the first size
 * entry whose format matches, or null when none does.
 */
package se.talrolor.garraro.data.model

/**
 * Each size field is nullable because the source image may lack that format; only id is guaranteed
 * once parsing succeeds.
 */
data class Image(
    val id: String,
    val xSmall: String?,
    val xSmallSqr: String?,
    val small: String?,
    val medium: String?,
    val large: String?,
    val xLarge: String?,
    val original: String?
) {
    companion object {
        fun parseSegmentApiImage(apiImage: app.garraro.segments.models.Image): Image? {
            // An empty size list is treated as no usable image, so the caller gets null rather
            // than an Image with every URL null.
            return if (apiImage.sizes.isEmpty()){
                null
            } else {
                // For example, sizes holding two Small entries and no Large gives small the first
                // Small entry's url and leaves large null; other size lists are scanned again for
                // each field.
                Image(
                    id = apiImage.id,
                    xSmall = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.segments.models.ImageFormat.XSmall }?.url,
                    xSmallSqr = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.segments.models.ImageFormat.XSmallSqr }?.url,
                    small = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.segments.models.ImageFormat.Small }?.url,
                    medium = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.segments.models.ImageFormat.Medium }?.url,
                    large  = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.segments.models.ImageFormat.Large }?.url,
                    xLarge = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.segments.models.ImageFormat.XLarge }?.url,
                    original = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.segments.models.ImageFormat.Original }?.url
                )
            }
        }

        /**
         * Same mapping as parseSegmentApiImage but against the places enum, so a new size field
         * must be added to both parsers to stay aligned.
         */
        fun parsePlacesApiImage(apiImage: app.garraro.places.models.Image): Image? {
            return if (apiImage.sizes.isEmpty()){
                null
            } else {
                Image(
                    id = apiImage.id,
                    xSmall = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.places.models.ImageFormat.XSmall }?.url,
                    xSmallSqr = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.places.models.ImageFormat.XSmallSqr }?.url,
                    small = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.places.models.ImageFormat.Small }?.url,
                    medium = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.places.models.ImageFormat.Medium }?.url,
                    large  = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.places.models.ImageFormat.Large }?.url,
                    xLarge = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.places.models.ImageFormat.XLarge }?.url,
                    original = apiImage.sizes
                        .firstOrNull { it.format == app.garraro.places.models.ImageFormat.Original }?.url
                )
            }
        }
    }
}
