/*
 * Runs a sequence of onboarding blocks parsed from remote config. It tracks which block is shown
 * and gathers the user's name, city and questionnaire answers into one state flow. onNext skips
 * blocks whose shouldSkip holds and saves the gathered data to shared preferences on every step.
 * It sets onboardingComplete once the last block is passed. createUser then waits for any pending
 * English city lookup, fills in a generated name if none was entered, and creates the user
 * document. If that fails, onboardingComplete is reset to false. The premium listener starts at
 * construction, and createUser later reads its current value.
 */
package se.talrolor.garraro.ui.onboarding

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import com.google.firebase.Timestamp
import se.talrolor.garraro.data.managers.AuthManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.FirestoreManager
import se.talrolor.garraro.data.managers.FirestoreSubManagers.CloudFunctionsManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.repositories.CurrentUserRepository
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository
import se.talrolor.garraro.data.utils.CitySearchResult
import se.talrolor.garraro.data.utils.getLocale
import se.talrolor.garraro.data.utils.getSelectedCityEnglishSearchResult
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingViewModel @Inject constructor(
    remoteConfigManager: FirebaseRemoteConfigManager,
    private val currentUserRepository: CurrentUserRepository,
    private val premiumSubscriptionRepository: PremiumSubscriptionRepository,
    private val sharedPrefManager: SharedPrefManager,
) : ViewModel() {
    init {
        premiumSubscriptionRepository.startPremiumSubscriptionListener()
    }

    private var locationJob: Job? = null

    /**
     * Entries that fail to parse are dropped, so every index in this class refers to the filtered
     * list rather than the raw remote config list.
     */
    val onboardingBlocks: List<OnboardingBlock> =
        remoteConfigManager.onboardingBlocks().mapNotNull(OnboardingBlock.Companion::parseFromRemoteConfig)

    /**
     * Compose state, so UI that reads currentIndex recomposes when setCurrentIndex changes it.
     */
    private val currentIndexState = mutableIntStateOf(0)
    val currentIndex: Int get() = currentIndexState.intValue

    private fun setCurrentIndex(i: Int) {
        currentIndexState.intValue = i
    }

    /**
     * With no parsable blocks, onboarding counts as complete from the start.
     */
    private val _onboardingComplete = MutableStateFlow(onboardingBlocks.isEmpty())
    val onboardingComplete: StateFlow<Boolean> = _onboardingComplete

    /**
     * Data saved by an earlier onNext takes precedence over data built from the current user, so
     * an interrupted onboarding resumes with what was entered.
     */
    private val _userData = MutableStateFlow(
        sharedPrefManager.getOnboardingUserData() ?: getInitialUserData(),
    )
    val userData: StateFlow<OnboardingUserData> = _userData

    private fun getInitialUserData(): OnboardingUserData {
        val firebaseUser = currentUserRepository.getCurrentUser().value
        val firebaseAuth = AuthManager.getCurrentUser()
        // Field values come only from the repository user; when only an auth user exists, name and
        // city become empty strings.
        if (firebaseUser == null && firebaseAuth == null)
            return OnboardingUserData()
        return OnboardingUserData(
            firebaseUser?.firstName ?: "",
            firebaseUser?.lastName ?: "",
            null,
            firebaseUser?.city ?: "",
            null,
            null,
        )
    }

    /** Moves past the current block right away if it should be skipped. */
    fun startOnboarding(activity: Activity) {
        // Only the first block is checked here; onNext's loop then skips any following blocks that
        // should also be skipped.
        if (shouldSkipBlock(currentIndex, activity))
            onNext(activity)
    }

    fun retryOnboardingFinish() {
        // Sets the flag back to true after createUser has reset it to false on failure.
        _onboardingComplete.update { true }
    }

    suspend fun createUser(context: Context): Boolean {
        // Join ensures the coroutine finishes before continuing
        locationJob?.join()

        // Generate name if not provided by user
        val originalUserData = userData.value
        // Example: with no entered name and a generated result lacking both parts, the name
        // becomes "Rider" plus a zero-padded four-digit number, such as 42 giving "0042".
        val finalUserData = if (originalUserData.firstName.isEmpty()) {
            val generatedName = CloudFunctionsManager.generateNameOnCall()
            val firstName = generatedName.firstName ?: "Rider"
            val lastName = generatedName.lastName ?: String.format("%04d", Random.nextInt(10000))
            originalUserData.copy(firstName = firstName, lastName = lastName)
        } else originalUserData

        val user = AuthManager.getCurrentUser()
        // If user is authenticated, base timestamp on current user creation timestamp
        val userCreatedTimestamp = if (user?.metadata != null) {
            with(user.metadata!!) {
                Timestamp(Date(creationTimestamp))
            }
        } else Timestamp.now()

        val isPremium = premiumSubscriptionRepository.isPremium().value

        // When token refresh fails, no user is created, and onboarding is marked incomplete.
        if (!AuthManager.forceRefreshTokenEnsureSignedIn()) {
            _onboardingComplete.update { false }
            return false
        }

        FirestoreManager.awaitDeviceModel()
        val locale = context.getLocale()
        val authCreationSuccess = currentUserRepository.createCurrentUser(
            finalUserData,
            userCreatedTimestamp,
            isPremium,
            locale,
        )

        // Only clear onboarding data on success
        if (authCreationSuccess) {
            // Stored data is reset to an empty OnboardingUserData, so a later onboarding does not
            // resume this user's answers.
            sharedPrefManager.setOnboardingUserData(OnboardingUserData())
        } else {
            _onboardingComplete.update { false }
        }
        return authCreationSuccess
    }

    fun onNameAdded(firstName: String, lastName: String) {
        _userData.update { it.copy(firstName = firstName.trim(), lastName = lastName.trim()) }
    }

    fun onLocationSelected(citySearchResult: CitySearchResult, context: Context) {
        // In an English locale the chosen result already serves as the English result; otherwise
        // result stays null until the background lookup fills it in.
        val englishResult =
            if (context.getLocale().language == Locale.ENGLISH.language) citySearchResult else null

        _userData.update {
            it.copy(
                city = citySearchResult.toUserDocCity(),
                citySearchResult = citySearchResult,
                result = englishResult,
            )
        }

        if (englishResult == null) {
            // Cancelling the earlier lookup leaves only the latest selection's job in locationJob,
            // which createUser joins.
            locationJob?.cancel()
            locationJob = CoroutineScope(Dispatchers.IO).launch {
                val createdFromLocationSearch = getSelectedCityEnglishSearchResult(
                    context,
                    citySearchResult.location,
                )
                _userData.update {
                    // The identity check drops a lookup result if a different city was selected
                    // while it ran.
                    if (it.citySearchResult === citySearchResult) {
                        it.copy(result = createdFromLocationSearch)
                    } else it
                }
            }
        }
    }

    fun onQuestionnaireAnswersSelected(answers: List<String>) {
        _userData.update {
            it.copy(questionnaireAnswers = answers)
        }
    }

    fun onNext(activity: Activity) {
        var nextIndex = currentIndex + 1

        // Skip any blocks that shouldn't be shown
        while (shouldSkipBlock(nextIndex, activity)) {
            nextIndex++
        }

        // Data is saved before the index changes, including on the final step.
        saveCurrentOnboardingData()

        if (nextIndex <= onboardingBlocks.lastIndex) {
            setCurrentIndex(nextIndex)
        } else {
            _onboardingComplete.update { true }
        }
    }

    fun setHasAskedNotificationPermission() {
        sharedPrefManager.setHasAskedNotificationPermission()
    }

    fun shouldSkipBlock(index: Int, activity: Activity): Boolean {
        // An out-of-range index is never skipped, which ends onNext's loop.
        val block = onboardingBlocks.getOrNull(index) ?: return false

        return block.shouldSkip(
            activity,
            premiumSubscriptionRepository,
            sharedPrefManager,
        )
    }

    private fun saveCurrentOnboardingData() {
        sharedPrefManager.setOnboardingUserData(userData.value)
    }

    /**
     * Experiment name and group are read once, at construction.
     */
    val onboardingExperimentName: String = remoteConfigManager.onboardingExperimentName()

    val onboardingExperimentGroup: String = remoteConfigManager.onboardingExperimentGroup()
}
