/*
 * Holds the editor's current text as LiveData, derives its length through a MediatorLiveData, and
 * reports edited by comparing the current value with oldText. Because setInputText uses postValue,
 * the text, its length and edited change only once the main thread handles the post.
 */
package se.talrolor.garraro.ui.common.fullscreenTextInput

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FullscreenTextInputViewModel: ViewModel() {
    private val _inputText = MutableLiveData("")
    val inputText: LiveData<String> get() = _inputText

    val inputTextSize = MediatorLiveData<Int>().apply {
        value = 0
        addSource(inputText) { text ->
            value = text.length
        }
    }

    var oldText = ""
    var maxCharacters = 0

    fun setInputText(text: String) {
        _inputText.postValue(text)
    }

    val edited get() = oldText != inputText.value
}
