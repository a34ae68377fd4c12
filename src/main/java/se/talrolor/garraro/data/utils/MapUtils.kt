/*
 * Wraps Mapbox geocoding lookups, camera animations and coordinate conversions. Each geocoding
 * helper builds one MapboxGeocoding request, enqueues it asynchronously and reads either the first
 * feature or the whole feature list from the body. The plain variants report through lambdas or
 * listeners, while the suspend variants bridge the same Retrofit callbacks through
 * suspendCoroutine. Camera helpers all go through CameraAnimationsUtils.flyTo and change only the
 * camera fields they set. The user-location helpers read the shared
 * UserCameraManager.latestLocation and skip their work or return empty results while it is null,
 * and splitRoute thins a route into points that getSplitWaypointsFromCoordinates turns into
 * WaypointModel items.
 */
package se.talrolor.garraro.data.utils

import android.animation.Animator
import android.content.Context

import com.mapbox.api.geocoding.v5.MapboxGeocoding
import com.mapbox.api.geocoding.v5.models.GeocodingResponse
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.delegates.MapPluginExtensionsDelegate

import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.min

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import se.talrolor.garraro.R
import se.talrolor.garraro.data.extensions.roundTo
import se.talrolor.garraro.data.local.PlacesSearchResult
import se.talrolor.garraro.data.local.WaypointModel
import se.talrolor.garraro.data.managers.UserCameraManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.CustomGeopoint
import se.talrolor.garraro.data.model.Route

/**
 * Default zoom and pitch that animateToLocation and animateToUser use when the caller passes none;
 * a pitch of 0 looks straight down.
 */
const val DEFAULT_ZOOM = 14.0
const val STANDARD_TILT = 0.0
const val MAX_WAYPOINTS = 21
const val MIN_WAYPOINTS = 5
/**
 * Style layer ids that getRoadLabelLayerId probes, most preferred first in its when below.
 */
private const val ROAD_LABEL = "road-label"
private const val ROAD_LABEL_NAVIGATION = "road-label-navigation"
private const val TRAFFIC_SIGNAL = "traffic-signal"
private const val TRAFFIC_SIGNAL_NAVIGATION = "traffic-signal-navigation"

/**
 * Returns the first of three layer ids that exists in the style, checking
 * traffic-signal-navigation, then traffic-signal, then road-label-navigation. road-label is
 * returned without any check, so a null style, or a style with none of the first three layers,
 * yields road-label even if that layer is missing too.
 */
fun getRoadLabelLayerId(style: Style?): String {
    return when {
        style?.styleLayerExists(TRAFFIC_SIGNAL_NAVIGATION) == true -> TRAFFIC_SIGNAL_NAVIGATION
        style?.styleLayerExists(TRAFFIC_SIGNAL) == true -> TRAFFIC_SIGNAL
        style?.styleLayerExists(ROAD_LABEL_NAVIGATION) == true -> ROAD_LABEL_NAVIGATION
        else -> ROAD_LABEL
    }
}

/**
 * Reverse-geocodes a point and hands the country, region and city names of the best match to
 * callback. A null point builds no request, so callback is never invoked in that case and callers
 * waiting on it must handle that themselves.
 */
fun getCountryRegionCityFromPoint(
    accessToken: String,
    point: Point?,
    locale: Locale = Locale.ENGLISH,
    callback: (country: String?, region: String?, city: String?) -> Unit,
) {
    point
        ?.let {
            // limit(1) asks for a single feature; the names are read from that feature's context
            // hierarchy rather than from the feature itself.
            MapboxGeocoding.builder()
                .accessToken(accessToken)
                .languages(locale)
                .query(it)
                .limit(1)
                .build()
        }
        ?.enqueueCall(
            object : Callback<GeocodingResponse> {
                // A network or parsing failure reports all three names as null, the same as an
                // empty result does.
                override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
                    callback(null, null, null)
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<GeocodingResponse>,
                    response: Response<GeocodingResponse>,
                ) {
                    val features = response.body()?.features() ?: arrayListOf()
                    if (features.isNotEmpty()) {
                        // Context entries are matched by a substring of their id, so the first
                        // entry whose id contains "country", "region" or "place" wins, and "place"
                        // supplies the city. A level missing from the context gives null for that
                        // argument only.
                        val country =
                            features[0].context()?.firstOrNull { (it.id() ?: "").contains("country") }
                        val region =
                            features[0].context()?.firstOrNull { (it.id() ?: "").contains("region") }
                        val city =
                            features[0].context()?.firstOrNull { (it.id() ?: "").contains("place") }

                        callback(
                            country?.text(),
                            region?.text(),
                            city?.text(),
                        )
                    } else {
                        callback(null, null, null)
                    }
                }
            },
        )
}

/**
 * Reverse-geocodes point, restricted to address features, and reports through listener. On a
 * non-empty result the listener first receives the whole first feature, then either its place name
 * as a string or onFailure when the feature has no place name, so one request triggers two
 * listener calls. An empty body or a failed call triggers onFailure once.
 */
fun getAddressFromPoint(
    accessToken: String,
    point: Point,
    locale: Locale,
    listener: onGetAddress,
) {
    MapboxGeocoding.builder()
        .accessToken(accessToken)
        .languages(locale)
        .query(point)
        .geocodingTypes("address")
        .build()
        .enqueueCall(
            object : Callback<GeocodingResponse> {
                override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
                    listener.onFailure()
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<GeocodingResponse>,
                    response: Response<GeocodingResponse>,
                ) {
                    val features = response.body()?.features() ?: arrayListOf()
                    if (features.isNotEmpty()) {
                        listener.onSuccess(features[0])
                        if (features[0].placeName() != null) {
                            listener.onSuccess(features[0].placeName().toString())
                        } else {
                            listener.onFailure()
                        }
                    } else {
                        listener.onFailure()
                    }
                }
            },
        )
}

/**
 * Reverse-geocodes point to an address string with the postcode and country stripped, using the
 * app's access token and getLocale(context). onFinish is called once per request and receives null
 * on failure or when there is no feature.
 */
fun getAddressWithoutCountryAndPostcodeFromPoint(
    context: Context,
    point: Point,
    onFinish: (String?) -> Unit,
) {
    MapboxGeocoding.builder()
        .accessToken(context.getString(R.string.mapbox_access_token))
        .languages(getLocale(context))
        .query(point)
        .geocodingTypes("address")
        .build()
        .enqueueCall(
            object : Callback<GeocodingResponse> {
                override fun onFailure(
                    call: Call<GeocodingResponse>,
                    t: Throwable,
                ) {
                    onFinish(null)
                }

                override fun onResponse(
                    call: Call<GeocodingResponse>,
                    response: Response<GeocodingResponse>,
                ) {
                    val features = response.body()?.features() ?: arrayListOf()
                    val firstFeature = features.firstOrNull()
                    // Shadows the outer Context parameter, so from here on context is the
                    // feature's hierarchy list.
                    val context = firstFeature?.context()
                    val countryTxt =
                        context
                            ?.firstOrNull {
                                (
                                    it.id() ?: ""
                                ).contains("country")
                            }
                            ?.text()
                    val postcodeTxt =
                        context
                            ?.firstOrNull {
                                (
                                    it.id() ?: ""
                                ).contains("postcode")
                            }
                            ?.text()
                    // Removes the postcode and country texts wherever they occur in the place
                    // name, which leaves double spaces and dangling commas for the chain below to
                    // tidy.
                    val placeName =
                        firstFeature
                            ?.placeName()
                            ?.let {
                                firstFeature
                                    .placeName()
                                    ?.replace(postcodeTxt.toString(), "")
                                    ?.replace(countryTxt.toString(), "")
                            }

                    // Example: "Main St 1, 11122 Town, Land" with postcode 11122 and country Land
                    // becomes "Main St 1,  Town, " after removal. Collapsing the double space
                    // gives "Main St 1, Town, ", trim gives "Main St 1, Town," and removeSuffix
                    // gives "Main St 1, Town". Each replace makes a single pass, so longer runs of
                    // spaces are only shortened, not fully collapsed.
                    onFinish(
                        placeName?.replace("  ", " ")?.replace(" ,", ",")?.replace(",,", ",")
                            ?.trim()?.removePrefix(",")?.removeSuffix(",")?.trim(),
                    )
                }
            },
        )
}

/**
 * Suspending address lookup that always strips the postcode but strips the country only when it
 * equals countryToFilterOut, so the country is dropped only for results in that country.
 * suspendCoroutine is not cancellable, so the caller stays suspended until Retrofit calls back.
 * Each callback resumes exactly once, with null on failure or when there is no result.
 */
suspend fun getAddressFromPoint(
    context: Context,
    countryToFilterOut : String?,
    point: Point?,
): String? =
    suspendCoroutine { continuation ->
        MapboxGeocoding.builder()
            .accessToken(context.getString(R.string.mapbox_access_token))
            .languages(getLocale(context))
            .query(point)
            .geocodingTypes("address")
            .build()
            .enqueueCall(object : Callback<GeocodingResponse> {
                override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
                    continuation.resume(null)
                }

                override fun onResponse(
                    call: Call<GeocodingResponse>,
                    response: Response<GeocodingResponse>,
                ) {
                    val features = response.body()?.features() ?: emptyList()
                    val firstFeature = features.firstOrNull()
                    val context = firstFeature?.context()
                    val countryTxt =
                        context
                            ?.firstOrNull {
                                (
                                    it.id() ?: ""
                                ).contains("country")
                            }
                            ?.text()
                    val postcodeTxt =
                        context
                            ?.firstOrNull {
                                (
                                    it.id() ?: ""
                                ).contains("postcode")
                            }
                            ?.text()

                    // Only the postcode is removed here; whether to remove the country is decided
                    // separately below.
                    val placeName =
                        firstFeature
                            ?.placeName()
                            ?.let {
                                firstFeature
                                    .placeName()
                                    ?.replace(postcodeTxt.toString(), "")
                            }

                    // The comparison is exact string equality, so a country name that differs in
                    // language or spelling from countryToFilterOut stays in the result.
                    val final =
                        if (countryToFilterOut==countryTxt)
                            placeName?.replace(countryTxt.toString(), "")
                        else
                            placeName


                    // Same cleanup as in getAddressWithoutCountryAndPostcodeFromPoint: collapses
                    // double spaces and stray commas, then trims edge commas and whitespace.
                    continuation.resume(
                        final
                            ?.replace("  ", " ")
                            ?.replace(" ,", ",")
                            ?.replace(",,", ",")
                            ?.trim()
                            ?.removePrefix(",")
                            ?.removeSuffix(",")
                            ?.trim()
                    )
                }
            })
    }

/**
 * Forward-geocodes searchText for up to ten place-type features in the app locale and maps them to
 * CitySearchResult values. A failed call resumes with an empty list, so callers cannot tell a
 * failure apart from no matches.
 */
suspend fun getCitySearchResult(
    context: Context,
    searchText: String,
    proximity: Point? = null
): List<CitySearchResult> =

    suspendCoroutine { continuation ->

        MapboxGeocoding.builder()
            .accessToken(context.getString(R.string.mapbox_access_token))
            .languages(getLocale(context))
            .query(searchText)
            .limit(10)
            .geocodingTypes("place")
            .apply {
                // proximity only biases the ranking towards that point. When it is null it is left
                // out entirely and the search has no location bias.
                if (proximity != null)
                    this.proximity(proximity)
            }
            .build()
            .enqueueCall(object : Callback<GeocodingResponse> {
                override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
                    continuation.resume(emptyList())
                }

                override fun onResponse(
                    call: Call<GeocodingResponse>,
                    response: Response<GeocodingResponse>,
                ) {
                    val features = response.body()?.features() ?: emptyList()
                    // mapNotNull drops features that lack a center or a text name, so the result
                    // can be shorter than the feature list.
                    val result = features.mapNotNull {
                        val context = it.context()
                        val location =it.center()
                        val placeName =   it.text()

                        if (location!=null && placeName!=null){
                            val regionText =
                                context
                                    ?.firstOrNull {
                                        (
                                            it.id() ?: ""
                                        ).contains("region")
                                    }
                                    ?.text()
                            val countryText =
                                context
                                    ?.firstOrNull {
                                        (
                                            it.id() ?: ""
                                        ).contains("country")
                                    }
                                    ?.text()

                            CitySearchResult(
                                city = placeName,
                                country = countryText,
                                region = regionText,
                                location = location
                            )
                        }else null
                    }


                    continuation.resume(result)
                }

            })
    }


/**
 * Reverse-geocodes searchPoint to the single nearest place feature with English names, regardless
 * of the device locale, so the city, region and country come back in English. Resumes with null on
 * failure, on an empty response, or when the first feature has no text or center.
 */
suspend fun getSelectedCityEnglishSearchResult(
    context: Context,
     searchPoint: Point?
): CitySearchResult? =
    suspendCoroutine { continuation ->

        MapboxGeocoding.builder()
            .accessToken(context.getString(R.string.mapbox_access_token))
            .languages(Locale.ENGLISH)
            .query(searchPoint)
            .limit(1)
            .geocodingTypes("place")
            .proximity(searchPoint)
            .build()
            .enqueueCall(object : Callback<GeocodingResponse> {
                override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
                    continuation.resume(null)
                }

                override fun onResponse(
                    call: Call<GeocodingResponse>,
                    response: Response<GeocodingResponse>,
                ) {
                    val features = response.body()?.features() ?: emptyList()
                    // Only the first feature is read. Its region and country are optional and may
                    // be null even when a result is returned.
                    val firestFeature = features.firstOrNull()

                        val context = firestFeature?.context()
                        val location =firestFeature?.center()
                        val placeName =   firestFeature?.text()

                            val regionText =
                                context
                                    ?.firstOrNull {
                                        (
                                            it.id() ?: ""
                                        ).contains("region")
                                    }
                                    ?.text()
                            val countryText =
                                context
                                    ?.firstOrNull {
                                        (
                                            it.id() ?: ""
                                        ).contains("country")
                                    }
                                    ?.text()
                            // The result needs both a name and a center, and every other path
                            // resumes with null, so the continuation is resumed exactly once.
                            if (placeName!=null&& location!=null)
                                continuation.resume(CitySearchResult(
                                city = placeName,
                                country = countryText,
                                region = regionText,
                                location = location
                            ))
                            else
                                continuation.resume(null)
                }

            })
    }

/**
 * Free-text search across all feature types that wraps each returned feature in a
 * PlacesSearchResult. An empty query sends no request and calls neither listener method. A
 * response with no body or no features still calls onSuccess with an empty list; only a failed
 * call reaches onFailure.
 */
fun getSearchResult(
    accessToken: String,
    query: String,
    locale: Locale,
    onSearchResult: OnGetSearchResult,
    proximity: Point? = null,
) {
    if (query.isNotEmpty()) {
        MapboxGeocoding.builder()
            .accessToken(accessToken)
            .languages(locale)
            .query(query)
            .apply {
                if (proximity != null) {
                    this.proximity(proximity)
                }
            }
            .build()
            .enqueueCall(
                object : Callback<GeocodingResponse> {
                    override fun onFailure(call: Call<GeocodingResponse>, t: Throwable) {
                        t.printStackTrace()
                        onSearchResult.onFailure(t)
                    }

                    override fun onResponse(
                        call: Call<GeocodingResponse>,
                        response: Response<GeocodingResponse>,
                    ) {
                        val features = response.body()?.features() ?: arrayListOf()
                        val places = arrayListOf<PlacesSearchResult>()
                        for (place in features) {
                            places.add(PlacesSearchResult(place))
                        }
                        onSearchResult.onSuccess(places)
                    }
                },
            )
    }
}

/**
 * Flies the camera to location over duration milliseconds, changing only the center. Zoom, pitch
 * and bearing stay as they are.
 */
fun flyToPoint(
    mapBoxMap: MapboxMap,
    duration: Int,
    location: Point,
) {
    CameraAnimationsUtils.flyTo(
        mapBoxMap as MapPluginExtensionsDelegate,
        CameraOptions.Builder().center(location).build(),
        MapAnimationOptions.Builder().duration(duration).build(),
    )
}

/**
 * Flies to location with the given pitch and zoom, which default to STANDARD_TILT and
 * DEFAULT_ZOOM. onEndCallback is invoked only from onAnimationEnd, and onAnimationCancel does
 * nothing, so it reports no cancellation.
 */
fun animateToLocation(
    mapBoxMap: MapboxMap,
    duration: Int,
    location: Point,
    tilt: Double = STANDARD_TILT,
    zoom: Double = DEFAULT_ZOOM,
    isInNavigationMode: Boolean = false,
    onEndCallback: (() -> Unit)? = null,
) {
    CameraAnimationsUtils.flyTo(
        mapBoxMap as MapPluginExtensionsDelegate,
        CameraOptions.Builder()
            .center(location)
            .pitch(tilt)
            .zoom(zoom)
            .apply {
                // In navigation mode a top padding of 100 moves the camera's focal point down, so
                // location is drawn below the middle of the map view.
                if (isInNavigationMode) {
                    padding(EdgeInsets(100.0, 0.0, 0.0, 0.0))
                }
            }
            .build(),
        MapAnimationOptions.Builder()
            .duration(duration)
            .animatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        onEndCallback?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                },
            )
            .build(),
    )
}

/**
 * Flies to the shared UserCameraManager.latestLocation. When no location is known yet, nothing is
 * animated and neither onCancel nor onFinish is called, so callers must not depend on either one
 * firing.
 */
fun animateToUser(
    mapBoxMap: MapboxMap,
    duration: Int,
    tilt: Double = STANDARD_TILT,
    zoom: Double = DEFAULT_ZOOM,
    onCancel: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
) {
    UserCameraManager.latestLocation?.let {
        CameraAnimationsUtils.flyTo(
            mapBoxMap as MapPluginExtensionsDelegate,
            CameraOptions.Builder()
                .center(it)
                .pitch(tilt)
                .zoom(zoom)
                .build(),
            MapAnimationOptions.Builder()
                .duration(duration)
                .animatorListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            onFinish?.invoke()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            onCancel?.invoke()
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    },
                )
                .build(),
        )
    }
}


/**
 * Animates only the bearing and leaves center, zoom and pitch unchanged; the default 0.0 turns the
 * map north-up. callback runs when the animation ends.
 */
fun rotateCamera(
    mapBoxMap: MapboxMap,
    duration: Int,
    rotation: Double = 0.0,
    callback: (() -> Unit)? = null,
) {
    CameraAnimationsUtils.flyTo(
        mapBoxMap as MapPluginExtensionsDelegate,
        CameraOptions.Builder()
            .bearing(rotation)
            .build(),
        MapAnimationOptions.Builder()
            .duration(duration)
            .animatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        callback?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                },
            )
            .build(),
    )
}

/**
 * Returns the shared latest location, which is null until UserCameraManager has one.
 */
fun getUserLocation(): Point? {
    return UserCameraManager.latestLocation
}

/**
 * Encodes the latest user location as a geohash of the given precision through toGeohash, and
 * returns null when no location is known.
 */
fun getUserLocationHash(
    mapBoxMap: MapboxMap,
    precision: Int,
): String? {
    return UserCameraManager.latestLocation?.let {
        toGeohash(it.latitude(), it.longitude(), precision)
    }
}

/**
 * Returns the neighbor and center hashes that getNeighborsAndCenter gives for the latest location,
 * or a new empty list when there is no location.
 */
fun getUserHashNeighborsAndCenter(precision: Int): ArrayList<String> {
    val hashes = arrayListOf<String>()

    return UserCameraManager.latestLocation?.let {
        getNeighborsAndCenter(it.latitude(), it.longitude(), precision)
    } ?: hashes
}

/**
 * Point.fromLngLat takes longitude first, the reverse of the latitude-first reading order of the
 * source fields, so these arguments must not be swapped. Output order matches input order.
 */
fun getPointsFromCoordinates(coordinates: ArrayList<Coordinate>): ArrayList<Point> {
    return arrayListOf<Point>().apply {
        coordinates.forEach {
            this.add(Point.fromLngLat(it.longitude, it.latitude))
        }
    }
}

/**
 * CustomGeopoint is built latitude first; an empty input gives an empty list.
 */
fun getCustomGeopointsFromPoints(coordinates: ArrayList<Point>): ArrayList<CustomGeopoint> {
    return arrayListOf<CustomGeopoint>().apply {
        coordinates.forEach {
            this.add(CustomGeopoint(it.latitude(), it.longitude()))
        }
    }
}

/**
 * Inverse of getCustomGeopointsFromPoints, again passing longitude first to fromLngLat.
 */
fun pointsFromCustomGeopoints(coordinates: ArrayList<CustomGeopoint>): ArrayList<Point> {
    return arrayListOf<Point>().apply {
        coordinates.forEach {
            this.add(Point.fromLngLat(it.longitude, it.latitude))
        }
    }
}

/**
 * Builds a waypoint whose title and address are both the coordinates at three decimals. A null
 * annotation yields a null location and the text ", ".
 */
fun getWaypointFromAnnotation(annotation: PointAnnotation?): WaypointModel {
    val location = annotation?.geometry
    // Using the rounded coordinates directly as the address
    val address =
        "${location?.latitude()?.roundTo(3) ?: ""}, ${location?.longitude()?.roundTo(3) ?: ""}"
    return WaypointModel(
        title = address, address = address,
        location = location
    )
}

/**
 * Applies the same labelling as getWaypointFromAnnotation to each geopoint in order, with
 * toDecimals formatting the three decimals.
 */
fun getWaypointsFromGeoPoints(geopoints: ArrayList<CustomGeopoint>): ArrayList<WaypointModel> {
    return geopoints.map {
        val location = Point.fromLngLat(it.longitude, it.latitude)
        // Using the rounded coordinates directly as the address
        val address = "${it.latitude.toDecimals(3)}, ${it.longitude.toDecimals(3)}"
        WaypointModel(
            address = address,
            location = location,
            title = address
        )
    } as ArrayList<WaypointModel>
}

/**
 * Thins a route's coordinates to an evenly spaced subset that ends at the final coordinate. Routes
 * of 30 or fewer points collapse to just their first and last points, and first() throws if the
 * list is empty.
 */
fun splitRoute(route: Route): ArrayList<CustomGeopoint> {
    val allPoints = route.routeDetails.coordinates

    if (allPoints.size <= 30) {
        return arrayListOf(allPoints.first(), allPoints.last())
    }

    // The target number of samples is the distance divided by 2000, truncated and clamped to
    // 5..18. Example: a distance of 25000 gives 12; with 100 points, step is 100 / 12 = 8, which
    // keeps indexes 0, 8, ..., 96 (13 points) plus the last point, 14 in all.
    val amount = max(min(route.distance.div(2000).toInt(), 18), 5)

    // With more than 30 points and at most 18 samples, step is at least 1, so the modulo below
    // never divides by zero.
    val step = allPoints.size / (amount)

    val researchPointsIndexes = allPoints.filterIndexed { index, _ ->
        index % step == 0
    }

    val result = arrayListOf<CustomGeopoint>().apply {
        addAll(researchPointsIndexes)
        add(allPoints.last())
    }
    return result
}

/**
 * Chains splitRoute into getWaypointsFromGeoPoints, so each kept coordinate becomes a waypoint
 * labelled by its coordinates.
 */
fun getSplitWaypointsFromCoordinates(route: Route): ArrayList<WaypointModel> {
    val geopoints = splitRoute(route)
    val waypoints = getWaypointsFromGeoPoints(geopoints)
    return waypoints
}

fun getGPSAccuracy(mapView: MapView): Float? {
    return null
}
