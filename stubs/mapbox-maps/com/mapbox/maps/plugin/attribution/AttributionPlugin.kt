// Stand-in for the attribution ornament plugin of the Mapbox Maps SDK v10 (not served): it keeps whether it is shown.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class AttributionPlugin internal constructor() {
    var enabled = true
}

val MapPluginProviderDelegate.attribution: AttributionPlugin get() = getPlugin(AttributionPlugin::class.java.name)!!
