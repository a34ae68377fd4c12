package se.talrolor.garraro.ui.roundtrip

import android.os.Looper
import android.view.View
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import localbackends.LocalBackends
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.premium.PremiumInfoFragment
import java.util.UUID

/** Job 13: the round-trip generator opens from the map; generating a loop is premium, so an unpaid rider gets the premium screen. */
@RunWith(RobolectricTestRunner::class)
class RoundTripGeneratorTest {

    @Test
    fun unpaidRiderIsSentToPremiumWhenGenerating() {
        FirebaseRemoteConfig.serverValues.putAll(LocalBackends.start())
        Tasks.await(FirebaseAuth.getInstance().createUserWithEmailAndPassword("loop-${UUID.randomUUID()}@example.com", "secret123"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { activity.firebaseRemoteConfigManager.fetchAndActivate() }

        assertTrue("no round-trip generator", waitFor {
            generator(activity) != null || tap(activity.findViewById<View>(R.id.roundTripButton)?.findViewById(R.id.background))
        })
        assertTrue("generating did not lead to premium", waitFor {
            activity.supportFragmentManager.fragments.any { it is PremiumInfoFragment } ||
                tap(generator(activity)?.view?.findViewById<View>(R.id.viewRouteButton)?.findViewById(R.id.background))
        })
    }

    private fun generator(activity: MainActivity) = activity.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments + it.childFragmentManager.fragments.flatMap { c -> c.childFragmentManager.fragments } }
        .firstOrNull { it is RoundTripGeneratorFragment && it.isResumed }

    private fun tap(view: View?): Boolean {
        view?.performClick()
        return false
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
