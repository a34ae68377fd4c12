package se.talrolor.garraro.ui.places

// Maps a list index to the key of the photo at that position
class PhotosItemKey(
    private val key: PhotoListImage.() -> Any?,
    private val items: List<PhotoListImage>,
) : Function1<Int, Any?> {
    /**
     * Index must be within the list the row was built from, or this throws.
     */
    override fun invoke(index: Int): Any? {
        val photo = items[index]
        return photo.key()
    }
}
