package se.talrolor.garraro.ui.premium

/**
 * Log tag used by the premium screen.
 */
const val TAG = "PREMIUM_FRAGMENT"
