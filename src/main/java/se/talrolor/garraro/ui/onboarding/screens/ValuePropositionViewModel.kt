/*
 * Pages through the value propositions with an index kept as Compose state.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class ValuePropositionViewModel : ViewModel() {

    var currentIndex by mutableIntStateOf(0)
        private set

    val propositions: List<ValueProposition> = ValueProposition.entries.toList()

    /**
     * With three entries lastIndex is 2, so this becomes true once the index reaches 2.
     */
    fun isOnLast(): Boolean = currentIndex >= propositions.lastIndex

    fun onNext() { currentIndex += 1 }
}
