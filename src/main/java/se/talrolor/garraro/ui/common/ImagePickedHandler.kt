package se.talrolor.garraro.ui.common

/**
 * Host that opens the image picker for the fragment with the given tag.
 */
interface ImagePickedHandler {
    /**
     * The tag may be null, since the signature allows a call with no target fragment.
     */
    fun handlePickImage(fragmentTag: String?)
}
