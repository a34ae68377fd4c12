package se.talrolor.garraro.ui.routes

private const val TAG = "RoutesListRootFragment"

private const val ROUTES_QUERY = "ROUTES_QUERY"

private const val MINIMIZED_PLACEHOLDER = "MINIMIZED_PLACEHOLDER"

/**
 * Public, unlike the other keys, so code outside this file can use it.
 */
const val USER_ID = "USER_ID"
