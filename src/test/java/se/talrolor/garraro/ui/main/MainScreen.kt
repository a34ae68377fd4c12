/*
 * Shared steps for MainActivity tests, usually called as signUp (which runs startProcess), then
 * launch, then waits, bindings and fixes. Process setup binds the Firebase Sessions service and
 * merges LocalBackends' values into FirebaseRemoteConfig.serverValues, which is static and shared
 * by every test in the JVM. Every wait loops on real time and idles the Robolectric main looper
 * each round, so posted work runs between checks. The view and fragment helpers walk trees
 * depth-first, each node before its children.
 */
package se.talrolor.garraro.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import java.util.UUID
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the MainActivity tests: a signed-up user with a profile, MainActivity launched for them, waiting and finding views. */
internal object MainScreen {

    /**
     * Android creates the manifest's content providers (Facebook's SDK start among them) when the process starts and
     * binds the services the app binds (Firebase Sessions' lifecycle service; unbound, a Sessions thread throws and
     * Crashlytics' handler ends the JVM). Robolectric leaves both to the test.
     */
    fun startProcess() {
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Looks the class up by name and registers the binder of a service Robolectric creates, so
        // the app's bindService for that component receives it.
        val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService").asSubclass(android.app.Service::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(android.content.ComponentName(app, sessions), Robolectric.setupService(sessions).onBind(Intent(app, sessions)))
        // Merges the values LocalBackends.start() returns into FirebaseRemoteConfig.serverValues.
        // Tests that add their own served values remove them in @After.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.serverValues.putAll(localbackends.LocalBackends.start())
    }

    fun signUp(): String {
        startProcess()
        // A random address gives each test a new rider. The task is not awaited, so the next line
        // needs the user set at once, and the !! throws otherwise.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("rider-${UUID.randomUUID()}@example.com", "secret12")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Writes the rider's profile in v3_users with the walkthrough marked finished; this write
        // is not awaited either.
        FirebaseFirestore.getInstance().collection("v3_users").document(uid)
            .set(mapOf("firstName" to "Rider", "lastName" to "One", "isPrivate" to false, "hasFinishedWalkthrough" to true))
        return uid
    }

    /** Launches MainActivity and lets the clock pass the click debounce the screens use. */
    fun launch(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)): MainActivity =
        startProcess().let { Robolectric.buildActivity(MainActivity::class.java, intent).setup().get() }.also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }

    /** With a Compose rule whose clock is driven by hand, a frame passes each round (auto-advancing, Compose never reported idle on these screens). */
    fun waitFor(compose: ComposeTestRule? = null, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        // Checks the condition before each round. Each round advances one Compose frame if a rule
        // is given, idles the main looper and sleeps 10 ms, for up to 20 s.
        while (!condition() && System.currentTimeMillis() < end) { compose?.mainClock?.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Evaluated once more after the deadline, so a condition that became true in the last
        // round still returns true.
        return condition()
    }

    /** A Compose text field found by its placeholder. */
    fun field(placeholder: String): SemanticsMatcher = hasText(placeholder).let { hasSetTextAction() and (it or hasAnyDescendant(it)) }

    /** The subscription record the server keeps for a paying (Paddle) subscriber, which the app's own listener reads. */
    fun premium(uid: String) {
        // Path v3_users/{uid}/secret/iap/subscriptions/premium; the write is not awaited.
        FirebaseFirestore.getInstance().collection("v3_users").document(uid).collection("secret").document("iap").collection("subscriptions")
            .document("premium").set(mapOf("active" to true, "provider" to "Paddle", "state" to "ongoing", "receiptLinkId" to "r-$uid", "type" to "premium"))
    }

    /** A GPS fix here, followed until the map's camera has it. */
    fun gpsFix(latitude: Double, longitude: Double) {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(android.location.LocationManager::class.java))
            .simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER)
                .also { it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis() })
        // The wait's result is not checked, so after 20 s the caller goes on even without a fix.
        waitFor { se.talrolor.garraro.data.managers.UserCameraManager.latestLocation != null }
    }

    /** The binding of the newest resumed fragment of type F. */
    inline fun <B : androidx.databinding.ViewDataBinding, reified F : Fragment> binding(activity: MainActivity): B {
        // Waits up to 20 s for a resumed F. It then takes the last F in all(), which lists each
        // fragment before its children, and getBinding!! throws if that view has no data binding.
        waitFor { activity.supportFragmentManager.all().any { it is F && it.isResumed } }
        return androidx.databinding.DataBindingUtil.getBinding(activity.supportFragmentManager.all().last { it is F }.requireView())!!
    }

    /** A list's row as its own adapter builds it (the test window does not lay lists out). */
    fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        // Builds and binds a new view holder for the position on each call, outside the list's
        // layout, so the row shows the adapter's current data for it.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /**
     * Depth-first: the view itself is tested first, then each child's subtree in order.
     */
    fun View.find(predicate: (View) -> Boolean): View? = if (predicate(this)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(predicate) } }

    fun View.shownText(text: String): View? = find { it is TextView && it.isShown && it.text.toString() == text }

    /**
     * Each fragment is followed by every fragment nested under it, recursively.
     */
    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
}
