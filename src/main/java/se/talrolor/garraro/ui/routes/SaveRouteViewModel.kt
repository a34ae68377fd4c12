/*
 * Backs the save-route screen by holding the recorded route, its per-sample details, the trim
 * range, a trimmed copy and the images being uploaded, each exposed as read-only LiveData over a
 * private mutable holder. A route usually arrives through getRouteFromFile, which calls setRoute
 * and then setRouteDetails. After that, trimRoute builds a shortened copy from the stored details,
 * and the two trim-time getters read the stored route and trim indices. saveRoute writes the full
 * route and the trim range to a file through the current-ride repository and, on success, records
 * it as a tracked ride. Images are uploaded and deleted through RouteManager, while the local list
 * tracks their state.
 */
package se.talrolor.garraro.ui.routes

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.UUID
import javax.inject.Inject
import se.talrolor.garraro.data.local.UploadableRouteImage
import se.talrolor.garraro.data.managers.FirestoreSubManagers.RouteManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.Route
import se.talrolor.garraro.data.model.RouteDetails
import se.talrolor.garraro.data.repositories.CurrentRideRepository
import se.talrolor.garraro.data.repositories.TrackedRidesRepository
import se.talrolor.garraro.data.utils.appendToMutableList
import se.talrolor.garraro.data.utils.getSubArrayList
import se.talrolor.garraro.data.utils.secondsToElapsedTimeString

class SaveRouteViewModel @Inject constructor(
    private val currentRideRepository: CurrentRideRepository,
    private val trackedRidesRepository: TrackedRidesRepository,
    private val sharedPrefManager: SharedPrefManager
): ViewModel() {
    private var _route: MutableLiveData<Route> = MutableLiveData(
        Route()
    )
    var route: LiveData<Route> = _route

    private var _routeDetails: MutableLiveData<RouteDetails> = MutableLiveData(RouteDetails())
    var routeDetails: LiveData<RouteDetails> = _routeDetails

    private var _imageUploads: MutableLiveData<ArrayList<UploadableRouteImage>> = MutableLiveData(arrayListOf())
    var imageUploads: LiveData<ArrayList<UploadableRouteImage>> = _imageUploads

    /**
     * Both trim indices start at 0. setRouteDetails moves the maximum to the sample count, and
     * setTrimValues moves both to the slider range.
     */
    private val _minTrimIndex: MutableLiveData<Int> = MutableLiveData(0)
    val minTrimIndex: LiveData<Int> = _minTrimIndex
    private val _maxTrimIndex: MutableLiveData<Int> = MutableLiveData(0)
    val maxTrimIndex: LiveData<Int> = _maxTrimIndex

    /**
     * Null until setRoute runs, then holds the full route or the latest result of trimRoute.
     */
    private val _trimmedRoute: MutableLiveData<Route?> = MutableLiveData(null)
    val trimmedRoute: LiveData<Route?> = _trimmedRoute

    private val _currentUserSavedRoutes: MutableLiveData<Int> = MutableLiveData(0)
    val currentUserSavedRoutes: LiveData<Int> = _currentUserSavedRoutes

    // Set at once (the route is read on the main thread): the trim slider trims the route as soon as
    // the screen sets its range, and a posted value would not have arrived by then.
    fun setRoute(route: Route) {
        _route.value = route
        _trimmedRoute.value = route
    }

    fun setRouteDetails(routeDetails: RouteDetails) {
        _routeDetails.value = routeDetails
        // Posted rather than set, so readers of maxTrimIndex see the sample count only after the
        // main thread runs the posted task.
        _maxTrimIndex.postValue(routeDetails.coordinates.size)
    }

    fun getRouteIdFromCurrentRide(): String? {
        return currentRideRepository.currentRide?.routeId
    }

    fun getRouteFromFile(callback: (Route?) -> Unit) {
        val samples = currentRideRepository.readSamplesFromFile()
        // A missing or empty sample file yields null and leaves the current route untouched.
        if(samples.isNullOrEmpty()) {
            callback(null)
        } else {
            val route = Route(samples, sharedPrefManager.getCurrentLogFileName())
            // The route is set before its details, so both the trimmed copy and the trim maximum
            // start from the full recording.
            setRoute(route)
            setRouteDetails(route.routeDetails)
            callback(route)
        }
    }

    fun setTrimValues(minimum: Int, maximum: Int) {
        _minTrimIndex.postValue(minimum)
        _maxTrimIndex.postValue(maximum)
    }

    fun trimRoute(min: Int, max: Int) {
        // The trimmed copy is computed now from the current details, but it reaches observers only
        // once the post is delivered.
        _trimmedRoute.postValue(getTrimmedRoute(min,max))
    }

    val minTrimTime: String get() {
        val currentRoute = _route.value ?: Route()
        val timestamps = currentRoute.routeDetails.timestamps
        val endIndex = timestamps.lastIndex
        if(timestamps.size == 0) {
            return secondsToElapsedTimeString(0.0)
        }
        val position = _minTrimIndex.value?: 0
        // Only indices from 0 to one below the last index are read directly; any other index falls
        // back to the first timestamp.
        val inBetween = (position > -1) && (position < endIndex)
        return secondsToElapsedTimeString(if(inBetween) {
            timestamps[position]
        } else {
            timestamps.first()
        })
    }

    val maxTrimTime: String get() {
        val currentRoute = _route.value ?: Route()
        val timestamps = currentRoute.routeDetails.timestamps
        val endIndex = timestamps.lastIndex
        if(timestamps.size == 0) {
            return secondsToElapsedTimeString(0.0)
        }
        val position = _maxTrimIndex.value?: 0
        // Uses the same range test but falls back to the last timestamp. For example, with 5
        // timestamps and the maximum left at 5 by setRouteDetails, index 5 is out of range and the
        // last timestamp is shown.
        val inBetween = (position > -1) && (position < endIndex)
        return secondsToElapsedTimeString(if(inBetween) {
            timestamps[position]
        } else {
            timestamps.last()
        })
    }

    private fun getTrimmedRouteDetails(min: Int, max: Int): RouteDetails {
        // Destructuring is positional, so these names must follow the component order of
        // RouteDetails. Metadata is kept whole, while every per-sample list is cut with the same
        // min and max.
        val (coordinates, distances, accelerations, altitudes, speeds, metadata, timestamps) = _routeDetails.value?: RouteDetails()
        return RouteDetails(
            timestamps = getSubArrayList(timestamps, min, max),
            metadata = metadata,
            coordinates =  getSubArrayList(coordinates, min, max),
            distances = getSubArrayList(distances, min, max),
            accelerations = getSubArrayList(accelerations, min, max),
            altitudes = getSubArrayList(altitudes, min, max),
            speeds = getSubArrayList(speeds, min, max)
        )
    }

    private fun getTrimmedRoute(min: Int, max: Int): Route {
        val route = _route.value ?: Route()
        val details = getTrimmedRouteDetails(min, max)
        // Totals are recomputed from the cut lists. For example, timestamps 10 to 17 and distances
        // 1.0 to 4.5 give a duration of 7 s, a distance of 3.5 and an average speed of 0.5; empty
        // lists give 0.0.
        val timeInSeconds = if(
            details.timestamps.firstOrNull() != null && details.timestamps.lastOrNull() != null
        ) {
            (details.timestamps.last() - details.timestamps.first()).toDouble()
        } else {
            0.0
        }
        val distance = if(details.distances.size == 0) {
            0.0
        } else {
            // A negative difference between the last and first distance is clamped to 0.0.
            maxOf(details.distances.last() - details.distances.first(), 0.0)
        }
        val averageSpeed = maxOf(if(timeInSeconds == 0.0) {
            0.0
        } else {
            if(details.distances.size > 0 && details.timestamps.size > 1) {
                distance / timeInSeconds
            } else {
                0.0
            }
        }, 0.0)
        // Elevation is the spread between the highest and lowest altitude in the cut range, not
        // the total climb.
        val elevation = if(details.altitudes.size == 0) {
            0.0
        } else {
            (details.altitudes.maxOrNull() ?: 0.0) - (details.altitudes.minOrNull() ?: 0.0)
        }
        // copy keeps the route's other fields, such as its name, unchanged.
        return route.copy(
            duration = timeInSeconds,
            routeDetails = details,
            distance = distance,
            averageSpeed = averageSpeed,
            elevation = elevation
        )
    }

    fun addRouteImageAndUpload(routeId: String?, uri: Uri, byteArray: ByteArray) {
        // Without a route id, nothing is added or uploaded.
        routeId ?: return
        val uuid = UUID.randomUUID().toString()
        val image = UploadableRouteImage(uuid, uri, byteArray)
        // The image joins the list before the upload so it shows at once. The callback then
        // removes it and re-adds it with its upload flag, which moves it to the end of the list.
        appendToMutableList(_imageUploads, image)
        RouteManager.uploadRouteImageWithCallback(routeId, image) { isUploaded ->
            val images = _imageUploads.value ?: arrayListOf()
            images.remove(image) //image might have previous value, remove it
            image.isUploaded = isUploaded
            images.add(image)
            // postValue can be called from any thread, so the callback's thread does not matter
            // here.
            _imageUploads.postValue(images)
        }
    }

    fun deleteRouteImage(routeId: String, position: Int) {
        // An out-of-range position or a missing list makes this a no-op.
        val image = _imageUploads.value?.elementAtOrNull(position) ?: return
        // The image is flagged and removed locally first. The remote delete starts afterwards, and
        // its result is not reported back.
        image.isDeleted = true
        val images = _imageUploads.value ?: arrayListOf()
        images.remove(image)
        _imageUploads.postValue(images)
        RouteManager.deleteRouteImagesWithoutCallback(routeId, listOf(image.uuid))
    }

    val routeImageUuids: ArrayList<String> get() {
        return ArrayList(_imageUploads.value?.filter {
            // Only images whose upload flag is false are dropped; the rest give their uuids in
            // list order.
            it.isUploaded != false
        }?.map { it.uuid } ?: emptyList())
    }

    fun handleDelete() {
        currentRideRepository.deleteCurrentRide()
    }

    fun loadUserSavedRoute() {
        RouteManager.loadUserSavedRoutes(_currentUserSavedRoutes)
    }

    fun saveRoute(completeRoute: Route, onSuccessCallback: (Boolean, Long?) -> Unit) {
        val min = _minTrimIndex.value ?: 0
        val maxValue = _maxTrimIndex.value ?: 0
        // A maximum of 0 (never set) or one equal to the sample count means the route is
        // untrimmed, so the full count is passed. For example, 120 coordinates with the index
        // still at 0 pass max 120.
        val max = if(maxValue == 0 || maxValue == completeRoute.routeDetails.coordinates.size) {
            completeRoute.routeDetails.coordinates.size
        } else {
            maxValue
        }
        currentRideRepository.writeRouteInfoToFile(
            completeRoute,
            min,
            max
        ) { isSuccess, fileId, patchedTimestamp ->
            if(isSuccess && fileId != null) {
                trackedRidesRepository.saveTrackedRide(fileId, completeRoute.name)
            }
            onSuccessCallback(isSuccess, patchedTimestamp)
        }
    }
}
