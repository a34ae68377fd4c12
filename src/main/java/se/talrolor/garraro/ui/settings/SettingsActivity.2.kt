package se.talrolor.garraro.ui.settings

private const val TITLE_TAG: String = "settingsActivityTitle"
private const val MC_TAG: String = "MC"
private const val PROFILE: String = "Profile"
private const val PICK_CONTACT = 55
/**
 * Request codes for contact picking and the read-contacts permission; they must stay distinct so
 * results can be told apart.
 */
private const val PERMISSIONS_REQUEST_READ_CONTACTS = 3000
