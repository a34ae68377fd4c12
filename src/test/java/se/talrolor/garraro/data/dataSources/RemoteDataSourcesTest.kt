/*
 * Builds two REST data sources by hand from the Remote Config values and checks their answers over
 * the network. Each test first signs up through MainScreen and activates the served config, so the
 * data sources read their endpoints from it. The hazard test adds a hazard about 22 m from a line
 * and then asks for hazards around that line at two distances. The routing test asks for a curvy
 * route and waits on a queue for its callback.
 */
package se.talrolor.garraro.data.dataSources

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.garraro.data.enums.RoadType
import se.talrolor.garraro.data.interfaces.HazardWarningsApi.HazardResponse
import se.talrolor.garraro.data.interfaces.HazardWarningsApi.HazardUserInfo
import se.talrolor.garraro.data.interfaces.HazardWarningsApi.HazardsResponse
import se.talrolor.garraro.data.managers.AuthTokenManager
import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager
import se.talrolor.garraro.data.managers.SharedPrefManager
import se.talrolor.garraro.data.model.Coordinate
import se.talrolor.garraro.data.model.HazardFetchType
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.data.repositories.PremiumSubscriptionRepository
import se.talrolor.garraro.ui.main.MainScreen

/** The app's REST data sources against the local stand-in servers that Remote Config points them at. */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourcesTest {

    @Test
    fun hazardAddedBesideALineIsFetchedAroundIt() = runBlocking {
        val uid = MainScreen.signUp()
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        // As the Hilt graph builds it (FirebaseModule gives FirebaseRemoteConfig.getInstance()).
        val api = HazardWarningsRemoteDataSource(FirebaseRemoteConfigManager(FirebaseRemoteConfig.getInstance()))
        // false asks for the cached ID token without forcing a refresh; await suspends inside
        // runBlocking until the task completes.
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).await().token!!
        // Each run picks a latitude between 60 and 61.
        val lat = 60.0 + Random.nextDouble() // a line of its own: the hazards server outlives the test
        val spot = Coordinate(lat + 0.0002, 16.005) // about 22 m north of the line
        val added = api.addHazard(token, HazardType.ROAD_WORK, spot, "Digging", HazardUserInfo(uid, spot, 0), 90f)
        assertTrue("add failed: $added", added is HazardResponse.Success)
        // The line runs east from longitude 16.0 to 16.01 at that latitude, about 550 m at 60°.
        // The hazard at 16.005 sits over its midpoint. It is encoded as a polyline with six-digit
        // precision.
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(16.0, lat), Point.fromLngLat(16.01, lat))).toPolyline(6)

        // A 50 m reach is more than the hazard's 22 m from the line, so the hazard must be
        // returned; single() also fails if more than one comes back.
        val around = api.getHazardsAroundRoute(token, line, 50, listOf(HazardType.ROAD_WORK))
        assertTrue("fetch failed: $around", around is HazardsResponse.Success)
        val hazard = (around as HazardsResponse.Success).hazards.single()
        assertEquals((added as HazardResponse.Success).hazard.id, hazard.id)
        // The fields are compared as one list so a single failure shows them all.
        assertEquals(listOf(HazardType.ROAD_WORK, HazardFetchType.AROUND_ROUTE, "Digging", uid), listOf(hazard.type, hazard.fetchType, hazard.description, hazard.userId))
        assertEquals(listOf(spot.latitude, spot.longitude), listOf(hazard.coordinate.latitude, hazard.coordinate.longitude))
        // The asked distance goes to the server: 10 m from the line leaves the hazard out.
        assertEquals(emptyList<Any>(), (api.getHazardsAroundRoute(token, line, 10, listOf(HazardType.ROAD_WORK)) as HazardsResponse.Success).hazards)
    }

    @Test
    fun curvyRouteIsRequestedFromTheRouteEngine() {
        MainScreen.signUp()
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        // As the Hilt graph builds it for TripPlannerRepository (SingletonC.customRoutingDataSource()).
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The premium repository and the token manager share Dispatchers.IO, as the route source
        // is given them in the app.
        val routing = CustomRoutingDataSource(FirebaseRemoteConfigManager(FirebaseRemoteConfig.getInstance()),
            AuthTokenManager(PremiumSubscriptionRepository(Dispatchers.IO, SharedPrefManager(app)), Dispatchers.IO))
        val from = Coordinate(61.0, 15.0)
        val to = Coordinate(61.0, 15.05)
        // The callback may run on another thread, so answers go through a blocking queue that the
        // test waits on for up to 10 s.
        val answers = LinkedBlockingQueue<Triple<List<Coordinate>?, List<Int>?, Int?>>()
        routing.getRoute(listOf(from, to), RoadType.CURVY, false, false, true, null) { points, indices, _, distance, _ ->
            answers.put(Triple(points, indices, distance))
        }

        val (points, indices, distance) = answers.poll(10, TimeUnit.SECONDS)!!
        assertTrue("no route", points != null)
        val straight = TurfMeasurement.distance(from.toPoint(), to.toPoint(), TurfConstants.UNIT_METERS)
        // The straight line from (61, 15) to (61, 15.05) is about 0.05 × 111 km × cos 61° ≈ 2.7
        // km, so the route must be longer than about 2.83 km.
        assertTrue("not curvy: $distance m", distance!! > straight * 1.05)
        // The indices must mark the start and the end of the returned points, one for each of the
        // two waypoints.
        assertEquals(listOf(0, points!!.lastIndex), indices)
    }
}
