// Stand-in for the logo ornament plugin of the Mapbox Maps SDK v10 (not served): it keeps whether it is shown.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate

class LogoPlugin internal constructor() {
    var enabled = true
}

val MapPluginProviderDelegate.logo: LogoPlugin get() = getPlugin(LogoPlugin::class.java.name)!!
