package se.talrolor.garraro.ui.profile

/**
 * Key string used when passing a user's id; its value differs from the constant name.
 */
const val USER_UID = "USER_ID"
