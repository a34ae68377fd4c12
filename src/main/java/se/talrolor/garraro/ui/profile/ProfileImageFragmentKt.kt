/*
 * Holds a top-level constant for the profile image size; JvmName sets the Java class name that
 * holds it.
 */
@file:JvmName("ProfileImageFragmentKt")

package se.talrolor.garraro.ui.profile

/**
 * This is a fraction of the screen width; for example, 1000 px gives an 800 px image.
 */
const val IMAGE_TO_SCREEN_RATIO = 0.8
