/*
 * Sets the JVM class name for this file's top-level code and holds the safety tracking base URL.
 */
@file:JvmName("SafetyTrackingModelKt")

package se.talrolor.garraro.data.model

const val SAFETY_TRACKING_URL = "https://safetytracking.example/"
