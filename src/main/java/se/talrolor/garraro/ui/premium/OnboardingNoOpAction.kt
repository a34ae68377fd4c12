package se.talrolor.garraro.ui.premium

/**
 * Shared no-op used where an action is required but onboarding needs nothing to happen.
 */
internal object OnboardingNoOpAction : () -> Unit {

    override fun invoke() {
        // No action when the user is in onboarding flow
    }

}
