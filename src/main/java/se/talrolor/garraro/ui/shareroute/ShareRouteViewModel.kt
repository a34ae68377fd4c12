/*
 * Holds the light mode chosen for a route share preview and maps it to a map style string. It also
 * keeps one rendered map bitmap per light mode, starting in dark mode with an empty cache.
 */
package se.talrolor.garraro.ui.shareroute

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import se.talrolor.garraro.data.enums.MapType
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.data.model.LightMode

class ShareRouteViewModel @Inject constructor(
    private val mapStyleManager: MapStyleManager
) : ViewModel() {
    private val _lightMode = MutableLiveData(LightMode.DARK)
    val lightMode : LiveData<LightMode> = _lightMode

    private val _mapImages = MutableLiveData<HashMap<LightMode, Bitmap>>(HashMap())
    val mapImages : LiveData<HashMap<LightMode, Bitmap>> = _mapImages

    fun setLightMode(mode : LightMode) {
        _lightMode.value = mode
    }

    fun getMapStyleForLightMode (mode: LightMode) : String {
        return when (mode) {
            LightMode.DARK -> mapStyleManager.getMapStyleForMapType(MapType.DARK)
            LightMode.LIGHT -> mapStyleManager.getMapStyleForMapType(MapType.LIGHT)
        }
    }

    /**
     * Changes the existing map in place, then assigns it again so observers are notified. A second
     * bitmap for the same mode replaces the first one.
     */
    fun setMapImage(mode : LightMode, bitmap : Bitmap) {
        val hashMap = _mapImages.value!!
        hashMap[mode] = bitmap
        _mapImages.value = hashMap
    }
}
