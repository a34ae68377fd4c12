// Stand-in for the Navigation SDK v2's NavigationOptions (not served): the context, token and distance formatting
// MapboxNavigation is created with.
package com.mapbox.navigation.base.options

import android.content.Context
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions

class NavigationOptions private constructor(
    val applicationContext: Context,
    val accessToken: String?,
    val distanceFormatterOptions: DistanceFormatterOptions,
) {
    class Builder(context: Context) {
        private val applicationContext = context.applicationContext
        private var accessToken: String? = null
        private var distanceFormatterOptions = DistanceFormatterOptions.Builder(context).build()
        fun accessToken(accessToken: String?) = apply { this.accessToken = accessToken }
        fun distanceFormatterOptions(options: DistanceFormatterOptions) = apply { distanceFormatterOptions = options }
        fun build() = NavigationOptions(applicationContext, accessToken, distanceFormatterOptions)
    }
}
