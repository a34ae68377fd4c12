package se.talrolor.garraro.ui.common

/**
 * Loading spinner and success animation of a host activity.
 */
interface LoadingActivityCommunicator {
    fun setLoading(isLoading: Boolean, loadingText: String? = null)

    fun changeLoadingText(text: String)

    /**
     * onAnimationEnd is optional. Callers that need no follow-up can omit it.
     */
    fun showSuccessAnimation(text: String?, onAnimationEnd: (() -> Unit)? = null)
}
