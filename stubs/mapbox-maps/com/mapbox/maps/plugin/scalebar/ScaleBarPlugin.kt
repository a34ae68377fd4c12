// Stand-in for the scalebar ornament plugin of the Mapbox Maps SDK v10 (not served): it keeps whether it is shown.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapPluginProviderDelegate.scalebar: ScaleBarPlugin get() = getPlugin(ScaleBarPlugin::class.java.name)!!
