/*
 * Connects a SearchView to two callbacks. Each text change is reported at once through
 * onTypingStarted, while onTypingFinished runs only after 600 ms with no further change. Every
 * change cancels the pending job first, so only the last text of a burst reaches onTypingFinished.
 */
package se.talrolor.garraro.data.utils

import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceOnQueryTextListener(
  private val searchView: SearchView,
  private val onTypingStarted: (String) -> Unit,
  private val onTypingFinished: (String) -> Unit,
) : SearchView.OnQueryTextListener {
  private var typingJob: Job? = null

  override fun onQueryTextSubmit(query: String?): Boolean {
    if (!query.isNullOrBlank()) {
      searchView.clearFocus()
    }
    // Returning true marks the submit as handled by this listener.
    return true
  }

  override fun onQueryTextChange(newText: String?): Boolean {
    typingJob?.cancel()

    newText?.let {
      onTypingStarted(newText)

      // Text shorter than two characters reports an empty query immediately instead of waiting.
      if (newText.length < 2) {
        onTypingFinished("")
      } else {
        typingJob = CoroutineScope(Dispatchers.Main).launch {
          delay(DEBOUNCE_PERIOD)
          onTypingFinished(newText)
        }
      }
    }

    return true
  }

  companion object {
    private const val DEBOUNCE_PERIOD: Long = 600 // ms
  }
}
