package se.talrolor.garraro.ui.main

/**
 * Log tag for messages from the main activity.
 */
private const val TAG = "MainActivity"
