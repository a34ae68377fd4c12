/*
 * Declares a private log tag for RoutesRootFragment, visible only within this file.
 */
package se.talrolor.garraro.ui.routes

private const val TAG = "RoutesRootFragment"
