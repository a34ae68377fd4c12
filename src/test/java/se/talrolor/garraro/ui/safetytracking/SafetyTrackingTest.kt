/*
 * One test drives the map to the safety tracking screen and checks the flag stored in Firestore.
 * The other calls SafetyTrackingManager directly with a LiveData and checks that removing the
 * registration it returns stops updates. The first test builds the activity with Robolectric and
 * uses this file's own all() and idleUntil helpers instead of MainScreen.launch and waitFor. It
 * also signs up through FirebaseAuth directly.
 */
package se.talrolor.garraro.ui.safetytracking

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.facebook.internal.FacebookInitProvider
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.lifecycle.MutableLiveData
import se.talrolor.garraro.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.garraro.data.model.SafetyTrackingModel
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.databinding.MapFragmentBinding
import se.talrolor.garraro.databinding.SafetyTrackingFragmentBinding
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.map.MapFragment

/** A premium rider turns on safety tracking from the map's safety icon and the choice is stored. */
@RunWith(RobolectricTestRunner::class)
class SafetyTrackingTest {

    /**
     * Walks the fragment tree depth-first, listing each fragment before the fragments of its child
     * manager.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Polls for up to 5000 ms. Each round idles the main looper so posted callbacks and listeners
     * run. It returns silently on timeout, so the assertion after it reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun enablingSafetyTrackingStoresItForThePremiumRider() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // Android runs the manifest providers at process start
        // A random email makes each run a new account.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("safety-${UUID.randomUUID()}@example.com", "secret12").let { FirebaseAuth.getInstance().currentUser!!.uid }
        val user = FirebaseFirestore.getInstance().collection("v3_users").document(uid)
        MainScreen.premium(uid)
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The map fragment is taken from the tree after the looper has run the work posted at
        // start.
        val map = activity.supportFragmentManager.all().filterIsInstance<MapFragment>().first()
        DataBindingUtil.getBinding<MapFragmentBinding>(map.requireView())!!.safetyIconContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.supportFragmentManager.all().filterIsInstance<SafetyTrackingFragment>().first()
        DataBindingUtil.getBinding<SafetyTrackingFragmentBinding>(screen.requireView())!!.enableButton.button.performClick()
        val stored = user.collection("private").document("safetyTracking")
        // The flag is read from the private safetyTracking document of the signed-in rider.
        idleUntil { stored.get().result.getBoolean("isSafetyTrackingEnabled") == true }
        assertEquals(true, stored.get().result.getBoolean("isSafetyTrackingEnabled"))
    }

    /** A friend's ride opened as safety tracking data is followed until the registration handed back is removed. */
    @Test
    fun openedSafetyTrackingDataStopsFollowingOnceRemoved() {
        MainScreen.signUp()
        // The riding friend's device keeps its ride in v3_safetyTracking.
        val ride = FirebaseFirestore.getInstance().collection("v3_safetyTracking").document()
        ride.set(mapOf("userName" to "Friend Two", "isPaused" to false))
        val data = MutableLiveData<SafetyTrackingModel>()
        // The returned registration is what stops the updates later.
        val registration = SafetyTrackingManager.getSafetyTrackingData(ride.id, data)
        idleUntil { data.value != null }
        assertEquals("Friend Two", data.value!!.userName)

        // After remove(), the update of isPaused to true must not reach the LiveData.
        registration.remove()
        ride.update(mapOf("isPaused" to true))
        // This waits for a change that must not come, so it runs the full 5 s before the value is
        // checked.
        idleUntil { data.value!!.isPaused }
        assertEquals(false, data.value!!.isPaused)
    }
}
