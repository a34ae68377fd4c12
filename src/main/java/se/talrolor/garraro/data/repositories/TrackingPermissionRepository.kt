/*
 * Keeps four tracking-related flags as StateFlows that callers observe and overwrite through
 * setters. The background-location and battery flags are seeded once from the system when the
 * singleton is built; the other two start as false and null. Later system changes show up only
 * when a caller pushes a new value.
 */
package se.talrolor.garraro.data.repositories

import android.Manifest
import android.content.Context
import android.os.PowerManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import se.talrolor.garraro.data.utils.isGranted

/**
 * Singleton repository to manage the permission states (location, battery optimization)
 */
@Singleton
class TrackingPermissionRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {

    private val _neverShowBackgroundLocation = MutableStateFlow(false)
    val neverShowBackgroundLocation: StateFlow<Boolean> = _neverShowBackgroundLocation.asStateFlow()

    /**
     * tryEmit on a MutableStateFlow never suspends and always succeeds, so the new value replaces
     * the old one at once. Collectors are not notified when the value equals the current one.
     */
    fun setNeverShowBackgroundLocation(neverShow: Boolean) {
        _neverShowBackgroundLocation.tryEmit(neverShow)
    }

    /**
     * Null until set by anything
     */
    private val _shouldStartAfterPermissionFlow = MutableStateFlow<Boolean?>(null)
    val shouldStartAfterPermissionFlow: StateFlow<Boolean?> = _shouldStartAfterPermissionFlow.asStateFlow()

    /**
     * Passing null puts the flow back into its unset state, so collectors can tell a cleared
     * decision from an explicit false.
     */
    fun setShouldStartAfterPermissionFlow(shouldStart: Boolean?) {
        _shouldStartAfterPermissionFlow.tryEmit(shouldStart)
    }

    /**
     * Computed during construction from the injected context, so this is a one-time snapshot.
     * Afterwards the value changes only through setAllowsBackgroundLocation.
     */
    private val _isBackgroundLocationAllowed =
        MutableStateFlow<Boolean?>(isBackgroundLocationAllowed(context))
    val isBackgroundLocationAllowed: StateFlow<Boolean?> =
        _isBackgroundLocationAllowed.asStateFlow()

    fun setAllowsBackgroundLocation(allowsBackgroundLocation: Boolean?) {
        _isBackgroundLocationAllowed.tryEmit(allowsBackgroundLocation)
    }

    /**
     * Also a construction-time snapshot. It holds whatever isBatteryOptimized returns and then
     * changes only through setBatteryOptimized.
     */
    private val _isBatteryOptimized =
        MutableStateFlow<Boolean?>(isBatteryOptimized(context))
    val isBatteryOptimized: StateFlow<Boolean?> = _isBatteryOptimized.asStateFlow()

    fun setBatteryOptimized(batteryOptimized: Boolean?) {
        _isBatteryOptimized.tryEmit(batteryOptimized)
    }

    // The permission check result is not used; background location is always reported as allowed
    private fun isBackgroundLocationAllowed(context: Context): Boolean {
        isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        return true
    }

    /**
     * Returns PowerManager.isIgnoringBatteryOptimizations for this package, which is true when the
     * system exempts the app from battery optimizations.
     */
    private fun isBatteryOptimized(context: Context): Boolean {
        val packageName = context.packageName
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(packageName)
    }
}
