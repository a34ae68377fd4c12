// Stand-in for the compass ornament plugin of the Mapbox Maps SDK v10 (not served): it keeps whether it is shown.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class CompassPlugin internal constructor() {
    var enabled = true
}

val MapPluginProviderDelegate.compass: CompassPlugin get() = getPlugin(CompassPlugin::class.java.name)!!
