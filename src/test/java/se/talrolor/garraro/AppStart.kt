/*
 * Runs the app under Robolectric from its launcher screen to MainActivity, acting only through
 * what is on screen. It first supplies what a process start would: the provider, the bound
 * Firebase Sessions service and the local backend values. It then fills the landing form through
 * Compose semantics matchers. The onboarding loop acts on whichever screen is shown until an
 * intent for MainActivity is recorded. That intent is then launched in its own scenario, which
 * prints the texts and draws the screenshot. The waits in start go through waitFor, which advances
 * both the compose rule's clock and the main looper.
 */
package se.talrolor.garraro

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.input.ImeAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.util.UUID
import localbackends.LocalBackends
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.onboarding.LandingFragment

/**
 * The start command (README): launches the manifest's launcher activity as Android does, signs in
 * with -Dgarraro.email and -Dgarraro.password (signing that user up first when the in-memory Auth
 * does not know it) or signs up a new user, goes through the onboarding, reaches MainActivity,
 * prints the texts on its screen and saves a screenshot (-Dgarraro.screenshot, default
 * target/app-start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun start() {
        // Android creates the manifest's providers at process start and binds the services the app
        // binds (Firebase Sessions' lifecycle service); Robolectric leaves both to the test.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // asSubclass throws if the class is not a Service; the one class object both builds the
        // service and names the component that is bound.
        val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService").asSubclass(Service::class.java)
        // A bindService for that component then receives the binder that the service's own onBind
        // returned.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, sessions), Robolectric.setupService(sessions).onBind(Intent(app, sessions)))
        // The values LocalBackends.start returns join the served Remote Config values before any
        // activity is launched.
        FirebaseRemoteConfig.serverValues.putAll(LocalBackends.start())
        val email = System.getProperty("garraro.email")
        // Without a given password a random one is used, which the new sign-up below also
        // receives.
        val password = System.getProperty("garraro.password") ?: UUID.randomUUID().toString()
        val auth = FirebaseAuth.getInstance()
        if (email != null && !auth.signInWithEmailAndPassword(email, password).isSuccessful) {
            auth.createUserWithEmailAndPassword(email, password)
        }
        // The app is launched signed out, so the login or sign-up goes through its own form.
        auth.signOut()

        // The double-bang fails at once if the manifest declares no launcher activity.
        val starting = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // waitFor gives up after 30 s without failing, so a missing landing screen surfaces as a
        // failed node lookup just below.
        waitFor { (currentActivity() as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().any { it is LandingFragment } }
        // substring lets the log-in label match inside a longer text.
        if (email != null) compose.onNodeWithText(text(R.string.log_in), substring = true).performClick()
        else compose.onNodeWithText(text(R.string.sign_up_with_email)).performClick()
        compose.onNode(field(R.string.your_email_address)).performTextInput(email ?: "rider-${UUID.randomUUID()}@example.com")
        compose.onNode(field(R.string.your_password)).performTextInput(password)
        // The last node carrying the label is the one clicked.
        compose.onAllNodesWithText(text(if (email != null) R.string.log_in else R.string.join_for_free)).onLast().performClick()

        // Onboarding: each block is answered the way a rider skipping ahead would.
        val end = System.currentTimeMillis() + 120_000
        // The loop ends when an intent for MainActivity has been recorded; that activity is not
        // created by it.
        while (!mainActivityStarted()) {
            // After 120 s this throws IllegalStateException with the message shown.
            check(System.currentTimeMillis() < end) { "onboarding did not reach MainActivity" }
            // Each pass lets the screen settle for up to a second, then acts on whatever is shown.
            waitFor(1_000) { mainActivityStarted() }
            // The first-name field is an editable node with a Next IME action whose sibling shows
            // the label followed by an asterisk.
            val firstName = hasSetTextAction() and hasImeAction(ImeAction.Next) and hasAnySibling(hasText(text(R.string.First_Name) + "*"))
            // Text is typed only while Continue is disabled, so an already filled field is not
            // typed into again.
            shown(firstName)?.takeIf { continueDisabled() }?.performTextInput("Rider")
            shown(hasText(text(R.string.questionnaire_1)))?.takeIf { continueDisabled() }?.performClick()
            // Enabled Continue is preferred, then Skip, then Not now; at most one is clicked per
            // pass.
            listOf(R.string.Continue, R.string.Skip, R.string.Not_now).firstNotNullOfOrNull { shown(hasText(text(it)) and isEnabled()) }?.performClick()
            // Screens built from views are closed through their close button when it is shown.
            currentActivity()?.findViewById<View>(R.id.close_button_container)?.takeIf { it.isShown }?.performClick()
        }
        starting.close()

        // nextStartedActivity consumes the intent that mainActivityStarted only peeked at; use
        // closes the scenario afterwards.
        ActivityScenario.launch<MainActivity>(shadowOf(app).nextStartedActivity).use { it.onActivity { main ->
            waitFor(1_000) { false }
            val decor = main.window.decorView
            println("Screen reached: ${main.javaClass.name}")
            texts(decor).forEach { println("  $it") }
            val screenshot = File(System.getProperty("garraro.screenshot", "target/app-start.png")).absoluteFile
            screenshot.parentFile.mkdirs()
            // createBitmap throws if the decor view has zero width or height.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 has no effect.
            screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $screenshot")
        } }
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * Matches an editable node whose own text or a descendant's text equals the placeholder.
     */
    private fun field(placeholder: Int) = hasText(text(placeholder)).let { hasSetTextAction() and (it or hasAnyDescendant(it)) }

    /**
     * Returns null rather than an interaction that would fail when used.
     */
    private fun shown(matcher: SemanticsMatcher): SemanticsNodeInteraction? =
        compose.onAllNodes(matcher).takeIf { it.fetchSemanticsNodes().isNotEmpty() }?.onFirst()

    /**
     * True both when Continue is disabled and when no Continue is shown.
     */
    private fun continueDisabled() = shown(hasText(text(R.string.Continue)) and isEnabled()) == null

    private fun currentActivity() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull()

    /**
     * Peeking leaves the recorded intent in place for the launch after the loop.
     */
    private fun mainActivityStarted() = shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    /**
     * The condition is checked before each step, so one that is already true returns at once. On
     * timeout this returns silently.
     */
    private fun waitFor(millis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            // The rule's clock drives the app's compositions: a frame lets them recompose and run effects.
            compose.mainClock.advanceTimeByFrame()
            // Runs the tasks posted to the main looper, including those queued by the frame.
            shadowOf(Looper.getMainLooper()).idle()
            // Real time passes between steps for work on other threads.
            Thread.sleep(10)
        }
    }

    /** The texts of the views on screen under view: TextViews' text and Compose semantics text. */
    private fun texts(view: View): List<String> = when {
        // Hidden or off-screen views contribute nothing, and neither do their children.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // A Compose host is read through its unmerged semantics tree, so each text node is listed
        // separately.
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node's Text entries and EditableText come first, blanks dropped, followed by its children
     * depth-first.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)).filter { it.isNotBlank() } +
            node.children.flatMap { texts(it) }
}
