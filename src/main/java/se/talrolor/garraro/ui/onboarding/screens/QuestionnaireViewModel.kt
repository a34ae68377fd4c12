/*
 * Keeps the onboarding questionnaire selections as Compose snapshot state, so UI reading the list
 * recomposes when answers change. The list is seeded once from the saved onboarding user data,
 * which lets earlier choices reappear, and the screen then adds or removes answer strings in
 * place.
 */
package se.talrolor.garraro.ui.onboarding.screens

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import se.talrolor.garraro.data.managers.SharedPrefManager

@HiltViewModel
class QuestionnaireViewModel @Inject constructor(private val sharedPrefManager: SharedPrefManager) : ViewModel() {

    /**
     * Starts empty when no user data or no saved answers exist.
     */
    private val _selectedAnswers: SnapshotStateList<String> = mutableStateListOf<String>().apply {
        addAll(getInitialAnswers())
    }

    val selectedAnswers: SnapshotStateList<String>
        get() = _selectedAnswers

    private fun getInitialAnswers(): List<String> {
        val userData = sharedPrefManager.getOnboardingUserData()
        return userData?.questionnaireAnswers ?: emptyList()
    }

    /**
     * Appends without a duplicate check, and remove drops only the first match.
     */
    fun addAnswer(answer: String) {
        _selectedAnswers.add(answer)
    }

    fun removeAnswer(answer: String) {
        _selectedAnswers.remove(answer)
    }

}
