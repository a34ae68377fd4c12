/*
 * Tests that start the app through its launch intent, as Android would, and drive
 * StartingActivity's Compose screens through an empty compose rule. Before each test, the setup
 * creates the manifest's provider, binds the Firebase Sessions service, starts the local back ends
 * and signs out. Every launch is recorded so it can be closed after the test. The local waitFor
 * polls by advancing the rule's clock, draining the main looper and sleeping. Tests that change
 * served Remote Config values remove them in finally, so later tests see the values
 * LocalBackends.start gave.
 */
package se.talrolor.garraro.ui.onboarding

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.input.ImeAction
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UUID
import localbackends.LocalBackends
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.talrolor.garraro.R
import se.talrolor.garraro.ui.main.MainActivity

/** The app's start as Android runs it: the manifest's launcher activity, then landing, sign-up or sign-in, and onboarding. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The rule is empty because the activities are launched by ActivityScenario; the rule only
     * gives access to their compositions and to the main clock.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()
    /**
     * A fresh address per test instance means every created account is new to the local auth back
     * end.
     */
    private val email = "rider-${UUID.randomUUID()}@example.com"
    /**
     * Every scenario started through launch is kept here so that closeActivities can close it,
     * even when the test fails.
     */
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    @Before
    fun startBackEnds() {
        // Android creates the manifest's providers at process start and binds the services the app
        // binds (Firebase Sessions' lifecycle service); Robolectric leaves both to the test.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The class is looked up by name and bound to the instance Robolectric creates. The app's
        // bindService to that component then receives this service's binder.
        val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService").asSubclass(Service::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, sessions), Robolectric.setupService(sessions).onBind(Intent(app, sessions)))
        // LocalBackends.start returns config values, which are merged into the served values
        // rather than replacing them.
        FirebaseRemoteConfig.serverValues.putAll(LocalBackends.start())
        // Signing out leaves no current user, so a test starts at landing unless it creates an
        // account itself.
        auth.signOut()
    }

    @After
    fun closeActivities() = scenarios.forEach { it.close() }

    /**
     * The default intent is the package's launch intent, which starts the manifest's launcher
     * activity; the !! throws if there is none. The type argument only types the scenario, and the
     * intent decides which activity starts.
     */
    private fun <A : Activity> launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) =
        ActivityScenario.launch<A>(intent).also { scenarios += it }

    /**
     * The condition is checked before each round, so a condition that is already true returns at
     * once. After 30 seconds, check throws IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The rule's clock drives the app's compositions: a frame lets them recompose and run effects.
            compose.mainClock.advanceTimeByFrame()
            // Idling the main looper runs the posted tasks and callbacks that the frame and the
            // back ends queued. The 10 ms sleep then lets background threads move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun ActivityScenario<StartingActivity>.waitForFragment(type: Class<out Fragment>) = waitFor(type.simpleName) {
        var shown = false
        // onActivity runs the block on the main thread and returns after it, so shown is set
        // before it is read.
        onActivity { activity -> shown = activity.supportFragmentManager.fragments.any(type::isInstance) }
        shown
    }

    private fun waitForMainActivity() = waitFor("MainActivity") {
        // Robolectric only records started activities. peekNextStartedActivity leaves the intent
        // in place, so finishedUserLandsOnMainActivityMapTab can still take it with
        // nextStartedActivity.
        shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
    }

    private fun text(id: Int) = app.getString(id)

    /** The text field showing this placeholder. */
    private fun field(placeholder: Int) = hasText(text(placeholder)).let { hasSetTextAction() and (it or hasAnyDescendant(it)) }

    @Test
    fun newUserSignsUpOnLandingAndGoesToOnboarding() {
        val scenario = launch<StartingActivity>()
        scenario.waitForFragment(LandingFragment::class.java)
        compose.onNodeWithText(text(R.string.sign_up_with_email)).performClick()
        // The password is typed first, so that the join button can be checked while only the email
        // is still empty.
        compose.onNode(field(R.string.your_password)).performTextInput("secret1")
        // The sheet's join button stays disabled while the email is empty.
        compose.onNodeWithText(text(R.string.join_for_free)).assertIsNotEnabled()
        compose.onNode(field(R.string.your_email_address)).performTextInput(email)
        compose.onNodeWithText(text(R.string.join_for_free)).performClick()

        scenario.waitForFragment(OnboardingFragment::class.java)
        // The sign-up is checked in the auth back end: the current user must carry the typed
        // address.
        assertEquals(email, auth.currentUser?.email)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheAppsMessage() {
        // The account exists before launch, and signing out again makes the app show landing
        // instead of onboarding.
        auth.createUserWithEmailAndPassword(email, "secret1")
        auth.signOut()
        launch<StartingActivity>().waitForFragment(LandingFragment::class.java)
        // Matching by substring finds the landing text that contains "log in". On the sheet,
        // onLast takes the last of the nodes whose text is exactly "log in".
        compose.onNodeWithText(text(R.string.log_in), substring = true).performClick()
        compose.onNode(field(R.string.your_email_address)).performTextInput(email)
        compose.onNode(field(R.string.your_password)).performTextInput("wrong-password")
        compose.onAllNodesWithText(text(R.string.log_in)).onLast().performClick()

        // The Firebase-specific message and the general "could not authenticate" text are both
        // expected on screen, and the user stays signed out.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.firebase_error_wrong_password)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.could_not_authenticate)).assertExists()
        assertNull(auth.currentUser)
    }

    @Test
    fun forgotPasswordSendsTheResetToAKnownAddressAndRefusesAnUnknownOne() {
        auth.createUserWithEmailAndPassword(email, "secret1")
        auth.signOut()
        launch<StartingActivity>().waitForFragment(LandingFragment::class.java)
        compose.onNodeWithText(text(R.string.log_in), substring = true).performClick()
        compose.onNode(field(R.string.your_email_address)).performTextInput(email)
        // The reset dialog's field is found beside its "email address" label, which keeps it apart
        // from the login field with the "your email address" placeholder.
        val resetField = hasSetTextAction() and hasAnySibling(hasText(text(R.string.email_address)))
        // The known address must get the "sent" message. The "nobody-" prefix makes an address
        // with no account, which must get the generic error. Each round reopens the dialog and
        // closes it with OK.
        for ((address, message) in listOf(email to R.string.reset_password_email_sent, "nobody-$email" to R.string.something_went_wrong)) {
            compose.onNodeWithText(text(R.string.forgot_password)).performClick()
            // The field must have focus when the dialog opens. performTextReplacement overwrites
            // whatever the field already holds.
            compose.onNode(resetField).assertIsFocused().performTextReplacement(address)
            compose.onNodeWithText(text(R.string.Reset)).performClick()
            waitFor(address) { compose.onAllNodesWithText(text(message)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(text(R.string.OK)).performClick()
        }
    }

    @Test
    fun signedInUserWithoutWalkthroughIsOnboardedAndCreated() {
        // With only the "userName" block served, onboarding has one screen. The value is removed
        // in finally.
        FirebaseRemoteConfig.serverValues["onboardingBlocks"] = """["userName"]"""
        try {
            auth.createUserWithEmailAndPassword(email, "secret1")
            val uid = auth.currentUser!!.uid
            launch<StartingActivity>().waitForFragment(OnboardingFragment::class.java)
            // The first-name field is the editable node with a Next IME action beside the label
            // that carries the required "*".
            compose.onNode(hasSetTextAction() and hasImeAction(ImeAction.Next) and hasAnySibling(hasText(text(R.string.First_Name) + "*"))).performTextInput("Ada")
            compose.onNodeWithText(text(R.string.Continue)).performClick()

            waitForMainActivity()
            // The user document is read through the Task's result without waiting, after
            // waitForMainActivity shows that onboarding has finished.
            val user = FirebaseFirestore.getInstance().collection("v3_users").document(uid).get().result
            assertEquals("Ada", user.getString("firstName"))
        } finally {
            FirebaseRemoteConfig.serverValues.remove("onboardingBlocks")
        }
    }

    @Test
    fun cityBlockFindsAndSavesTheCity() {
        // With only the "userLocation" block served, the city search is the one onboarding screen.
        FirebaseRemoteConfig.serverValues["onboardingBlocks"] = """["userLocation"]"""
        try {
            auth.createUserWithEmailAndPassword(email, "secret1")
            val uid = auth.currentUser!!.uid
            launch<StartingActivity>().waitForFragment(OnboardingFragment::class.java)
            compose.onNode(field(R.string.search_city)).performTextInput("Uppsala")
            val search = compose.onNode(hasSetTextAction()) // the screen's one field, its placeholder gone once typed in
            val uppsala = hasText("Uppsala County, Sweden")
            waitFor("Uppsala found") { compose.onAllNodes(uppsala).fetchSemanticsNodes().isNotEmpty() }
            // A query with no match must show the "no city found" text, and typing the first query
            // again must bring the result back.
            search.performTextReplacement("Qxzvy")
            waitFor("no city found") { compose.onAllNodesWithText(text(R.string.no_city_found)).fetchSemanticsNodes().isNotEmpty() }
            search.performTextReplacement("Uppsala")
            waitFor("Uppsala found again") { compose.onAllNodes(uppsala).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(uppsala).performClick()

            waitForMainActivity()
            val user = FirebaseFirestore.getInstance().collection("v3_users").document(uid).get().result
            // The saved city is "Uppsala, Sweden", while the tapped result read "Uppsala County,
            // Sweden".
            assertEquals("Uppsala, Sweden", user.getString("city"))
        } finally {
            FirebaseRemoteConfig.serverValues.remove("onboardingBlocks")
        }
    }

    @Test
    fun finishedUserLandsOnMainActivityMapTab() {
        auth.createUserWithEmailAndPassword(email, "secret1")
        // The stored user has already finished the walkthrough, so StartingActivity goes straight
        // to MainActivity.
        FirebaseFirestore.getInstance().collection("v3_users").document(auth.currentUser!!.uid)
            .set(mapOf("firstName" to "Ada", "isPrivate" to false, "hasFinishedWalkthrough" to true))
        launch<StartingActivity>()
        waitForMainActivity()

        // nextStartedActivity takes the recorded intent and launches it as a real scenario. The
        // bottom bar must have five items, with the map tab selected.
        launch<MainActivity>(shadowOf(app).nextStartedActivity).onActivity { main ->
            val bottomBar = main.findViewById<BottomNavigationView>(R.id.bottomBar)
            assertEquals(5, bottomBar.menu.size())
            assertEquals(R.id.mapTab, bottomBar.selectedItemId)
        }
    }

    @Test
    fun versionBelowMinimumIsBlocked() {
        // The served minimum version is one the app's version is expected to fall below, so that
        // the block dialog appears. The value is removed in finally.
        FirebaseRemoteConfig.serverValues["minimumAllowedAppVersion"] = "3.17.0"
        try {
            launch<StartingActivity>()
            waitFor("version alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The dialog's title view is read by its id and compared with the block title string.
            val title = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title)
            assertEquals(text(R.string.version_block_title), title.text.toString())
        } finally {
            FirebaseRemoteConfig.serverValues.remove("minimumAllowedAppVersion")
        }
    }
}
