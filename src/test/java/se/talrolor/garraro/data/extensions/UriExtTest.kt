/*
 * Checks which deep links the Uri extensions accept and which host or first path segment they map
 * to.
 */
package se.talrolor.garraro.data.extensions

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules MainActivity uses to accept and route deep links. */
@RunWith(RobolectricTestRunner::class)
class UriExtTest {

    @Test
    fun customSchemeLinksNeedAKnownHost() {
        // A custom-scheme link is identified by its host, with no path needed.
        val tracking = Uri.parse("garraro://startTracking")
        assertTrue(tracking.isSupportedDeepLink())
        assertEquals(CustomSchemeHost.START_TRACKING, tracking.getCustomSchemeHost())

        assertFalse(Uri.parse("garraro://somethingElse").isSupportedDeepLink())
        assertFalse(Uri.parse("other://startTracking").isSupportedDeepLink())
    }

    @Test
    fun appLinksNeedAWebHostAndAKnownFirstSegment() {
        val route = Uri.parse("https://www.garraro.se/routes/abc123")
        assertTrue(route.isSupportedDeepLink())
        assertEquals(AppLinkPath.TRACKED_ROUTE, route.getAppLinkPath())
        // A second web host is also accepted, and its first segment maps to the planned-route
        // path.
        assertEquals(AppLinkPath.PLANNED_ROUTE, Uri.parse("https://www.detechtapp.com/planned-routes/x").getAppLinkPath())

        // the host is compared exactly, and a link without a path segment is refused
        assertFalse(Uri.parse("https://garraro.se/routes/abc123").isSupportedDeepLink())
        assertFalse(Uri.parse("https://www.garraro.se").isSupportedDeepLink())
        // A known host with an unknown first segment gives no path.
        assertNull(Uri.parse("https://www.garraro.se/unknown").getAppLinkPath())
    }
}
