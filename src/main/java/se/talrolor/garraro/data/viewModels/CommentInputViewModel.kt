/*
 * Holds the state of a comment input: an optional attached media item and some text, with
 * showMedia derived from whether media is set. The setters use postValue, so any thread may call
 * them and observers get the change later. The init block sets values directly, which LiveData
 * allows only on the main thread.
 */
package se.talrolor.garraro.data.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import se.talrolor.garraro.data.model.MediaModel

class CommentInputViewModel : ViewModel() {
    private val _media = MutableLiveData<MediaModel?>()
    val media: LiveData<MediaModel?> get() = _media
    val showMedia = MediatorLiveData<Boolean>()
    private val _text = MutableLiveData<CharSequence?>()
    val text: LiveData<CharSequence?> get() = _text

    init {
        _media.value = null
        showMedia.value = false
        _text.value = null

        // Every change to media, clearing included, recomputes showMedia.
        showMedia.addSource(media) { media ->
            showMedia.postValue(media != null)
        }
    }

    fun addMedia(media: MediaModel) {
        _media.postValue(media)
    }

    fun removeAllMedia() {
        _media.postValue(null)
    }

    fun reset() {
        _text.postValue(null)
        _media.postValue(null)
    }
}
