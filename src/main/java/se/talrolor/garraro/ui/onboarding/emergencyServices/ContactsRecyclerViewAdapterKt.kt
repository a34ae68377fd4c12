/*
 * Defines one top-level tag constant on the JVM class named here.
 */
@file:JvmName("ContactsRecyclerViewAdapterKt")

package se.talrolor.garraro.ui.onboarding.emergencyServices

const val TAG = "ContacsRecycler"
