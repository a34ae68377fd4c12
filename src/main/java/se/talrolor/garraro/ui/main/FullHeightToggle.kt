/*
 * Returns the opposite full-height flag, so true becomes false and false becomes true.
 */
package se.talrolor.garraro.ui.main

fun toggleFullHeight(fullHeight: Boolean): Boolean = !fullHeight
