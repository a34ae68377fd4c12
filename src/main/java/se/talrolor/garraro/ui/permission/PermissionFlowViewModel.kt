/*
 * Connects the permission flow screen to TrackingPermissionRepository. Three repository flows are
 * exposed as LiveData for observing, and each update method forwards its value, null included, to
 * the matching repository setter.
 */
package se.talrolor.garraro.ui.permission

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import se.talrolor.garraro.data.repositories.TrackingPermissionRepository

class PermissionFlowViewModel @Inject constructor(
    private val trackingPermissionRepository: TrackingPermissionRepository
) : ViewModel() {


    /**
     * Nullable so the fragment can write null to mark a result as pending and have its observers
     * skip it.
     */
    val allowsBackgroundLocation: LiveData<Boolean?> = trackingPermissionRepository.isBackgroundLocationAllowed.asLiveData()

    val batteryOptimization: LiveData<Boolean?> = trackingPermissionRepository.isBatteryOptimized.asLiveData()

    val neverShowBackgroundLocation: LiveData<Boolean> = trackingPermissionRepository.neverShowBackgroundLocation.asLiveData()

    fun updateShouldStartAfterPermissionFlow(shouldStart: Boolean?) {
        trackingPermissionRepository.setShouldStartAfterPermissionFlow(shouldStart)
    }

    fun updateAllowsBackgroundLocation(isGranted: Boolean?) {
        trackingPermissionRepository.setAllowsBackgroundLocation(isGranted)
    }

    fun updateBatteryOptimization(isOptimized: Boolean?) {
        trackingPermissionRepository.setBatteryOptimized(isOptimized)
    }
}
