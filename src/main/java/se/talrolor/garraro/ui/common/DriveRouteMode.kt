package se.talrolor.garraro.ui.common

/**
 * Mode chosen in the drive route mode picker bottom sheet.
 */
enum class DriveRouteMode { FOLLOW, TBT }
