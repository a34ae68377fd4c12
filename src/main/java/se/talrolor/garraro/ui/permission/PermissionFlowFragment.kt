package se.talrolor.garraro.ui.permission

/**
 * Key under which the initial mode is stored, likely in the fragment's arguments.
 */
private const val INITIAL_PERMISSION_MODE = "INITIAL_PERMISSION_MODE"
