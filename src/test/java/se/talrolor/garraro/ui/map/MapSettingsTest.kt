/*
 * Drives the map settings screens from the map tab and checks what each choice does to the live
 * app. Choices covered are the map style, the hazard-type switches (including a premium type that
 * opens the paywall), how a switch's state is kept, and the analytics event sent for a camera
 * mode. Each test signs a rider up, launches the main activity, and opens the settings through the
 * map fragment's settings container. It then finds fragments by walking the fragment tree and
 * reads their data-binding objects. Effects are observed in the Mapbox style, the fragment back
 * stack, or the events Mixpanel keeps on disk.
 */
package se.talrolor.garraro.ui.map

import android.Manifest
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.garraro.hazards.models.Coordinate
import app.garraro.hazards.models.Hazard
import app.garraro.hazards.models.HazardLatestInteraction
import app.garraro.hazards.models.HazardType as ApiHazardType
import app.garraro.hazards.models.InteractionType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.time.OffsetDateTime
import localbackends.LocalBackends
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.maps.MapView
import com.facebook.internal.FacebookInitProvider
import java.util.UUID
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.data.Analytics.MixpanelEvent
import se.talrolor.garraro.data.managers.HazardsMapManager
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.data.model.HazardType
import se.talrolor.garraro.databinding.HazardTypeSettingItemBinding
import se.talrolor.garraro.databinding.HazardTypesSettingsFragmentBinding
import se.talrolor.garraro.databinding.MapSettingsFragmentBinding
import se.talrolor.garraro.ui.hazards.HazardTypeSettingsFragment
import se.talrolor.garraro.ui.main.MainActivity
import se.talrolor.garraro.ui.main.MainScreen
import se.talrolor.garraro.ui.main.MainScreen.find
import se.talrolor.garraro.ui.main.MainScreen.shownText
import se.talrolor.garraro.ui.premium.PremiumInfoFragment

/** On the map tab, the map settings screen switches the live map to the dark style. */
@RunWith(RobolectricTestRunner::class)
class MapSettingsTest {

    /**
     * Walks the fragment tree depth first, listing each fragment before the fragments in its child
     * manager, so screens nested inside other fragments can be found.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun choosingDarkMapTypeRestylesTheLiveMap() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // Android runs the manifest providers at process start
        // A random UUID in the address gives each run an account address of its own.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("map-${UUID.randomUUID()}@example.com", "secret12")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // first() throws when no MapFragment is attached, which fails the test at this point.
        val map = activity.supportFragmentManager.all().filterIsInstance<MapFragment>().first()
        map.mapSettingsContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val settings = activity.supportFragmentManager.all().filterIsInstance<MapSettingsFragment>().first()
        // getBinding returns null for a view that was not inflated through data binding; the !!
        // makes such a case fail here.
        DataBindingUtil.getBinding<MapSettingsFragmentBinding>(settings.requireView())!!.mapTypeSelector.darkIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val style = activity.findViewById<MapView>(R.id.mapview)!!.getMapboxMap().style
        // A style that is still null compares unequal to the expected URI, so an unloaded map
        // fails this check.
        assertEquals(MapStyleManager.DefaultMapStyle.DARK.defaultUri, style?.styleURI)
    }

    /** Switching police off in the hazard types hides another rider's police hazard; a premium type asks a free rider to subscribe. */
    @Test
    fun hazardTypeSwitchesChangeTheShownHazardsAndPremiumTypesAskToSubscribe() {
        MainScreen.signUp()
        FirebaseRemoteConfig.getInstance().fetchAndActivate() // the app activates the served values at start
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val now = OffsetDateTime.now()
        // The hazard is stored in the local hazards back end under its own id before launch, close
        // to the point the camera centres on, and it is added by a rider other than the signed-up
        // one.
        val police = Hazard(UUID.randomUUID(), ApiHazardType.Police, Coordinate(17.301, 62.391), 0.0, "", "another-rider",
            HazardLatestInteraction(InteractionType.Added, "another-rider"), now, now).also { LocalBackends.hazards.hazards[it.id] = it }
        val activity = MainScreen.launch()
        MainScreen.gpsFix(62.39, 17.30)
        // A lambda instead of a value, so each read sees the map's current style rather than the
        // one present at this moment.
        val style = { activity.binding.mapview.getMapboxMap().style }
        // Zoom 13 at the rider's position puts the stored hazard inside the viewport.
        activity.binding.mapview.getMapboxMap().setCamera(CameraOptions.Builder().center(Point.fromLngLat(17.30, 62.39)).zoom(13.0).build())
        activity.onViewportSettled() // zoomed in at the rider, as a pinch ends
        // Lists the feature ids in the hazard GeoJSON source, giving an empty list while the
        // style, the source, or its features are still missing.
        fun shown() = (style()?.sources?.get(HazardsMapManager.HAZARD_SOURCE_ID) as? GeoJsonSource)?.features.orEmpty().map { it.id() }
        assertTrue("the police hazard is not on the map", MainScreen.waitFor { police.id.toString() in shown() })

        activity.supportFragmentManager.all().filterIsInstance<MapFragment>().first().mapSettingsContainer.performClick()
        MainScreen.binding<MapSettingsFragmentBinding, MapSettingsFragment>(activity).hazardTypesMenu.performClick()
        val types = MainScreen.binding<HazardTypesSettingsFragmentBinding, HazardTypeSettingsFragment>(activity)
        // Builds the binding for every row of the list and picks the row for the given type. It
        // also checks that the row's label reads the type's button string. The label is the
        // TextView that is not a CompoundButton, because a switch is itself a TextView.
        fun switch(list: RecyclerView, type: HazardType) = (0 until list.adapter!!.itemCount).map { DataBindingUtil.getBinding<HazardTypeSettingItemBinding>(MainScreen.row(list, it))!! }
            .first { it.type == type }.also { assertEquals(activity.getString(type.buttonStringResourceId), (it.root.find { v -> v is TextView && v !is CompoundButton } as TextView).text) }.settingsSwitch
        // Speed camera sits in the premium list, so switching it as a free rider should open the
        // paywall rather than change the setting.
        switch(types.premiumTypesList, HazardType.SPEED_CAMERA).performClick()
        assertTrue("no paywall", MainScreen.waitFor { activity.supportFragmentManager.all().any { it is PremiumInfoFragment } })
        // Popping the back stack closes the paywall and returns to the hazard types screen.
        activity.supportFragmentManager.popBackStackImmediate()

        switch(types.normalTypesList, HazardType.POLICE).performClick()
        activity.supportFragmentManager.popBackStackImmediate() // the chosen types are kept on leaving the screen
        // The police hazard must leave the hazard source once police is switched off.
        assertTrue("the police hazard is still on the map", MainScreen.waitFor { police.id.toString() !in shown() })
    }

    /** A switched hazard type shows its new state when its row is built again, as on scrolling back to it. */
    @Test
    fun aSwitchedHazardTypeKeepsItsStateWhenItsRowIsShownAgain() {
        MainScreen.signUp()
        val activity = MainScreen.launch()
        activity.supportFragmentManager.all().filterIsInstance<MapFragment>().first().mapSettingsContainer.performClick()
        MainScreen.binding<MapSettingsFragmentBinding, MapSettingsFragment>(activity).hazardTypesMenu.performClick()
        val list = MainScreen.binding<HazardTypesSettingsFragmentBinding, HazardTypeSettingsFragment>(activity).normalTypesList
        // A function rather than a value, so each call looks the row up again instead of holding
        // on to the first switch it found.
        fun police() = (0 until list.adapter!!.itemCount).map { DataBindingUtil.getBinding<HazardTypeSettingItemBinding>(MainScreen.row(list, it))!! }
            .first { it.type == HazardType.POLICE }.settingsSwitch
        // Comparing against the starting state keeps the test valid whether police begins switched
        // on or off.
        val wasOn = police().isChecked
        police().performClick()
        assertEquals(!wasOn, police().isChecked)
    }

    /** Choosing the dynamic camera is reported to Mixpanel as a camera mode change with the chosen mode, not as the speedometer switch. */
    @Test
    fun choosingACameraModeIsTrackedAsACameraModeChange() {
        MainScreen.signUp()
        val activity = MainScreen.launch()
        activity.supportFragmentManager.all().filterIsInstance<MapFragment>().first().mapSettingsContainer.performClick()
        val settings = MainScreen.binding<MapSettingsFragmentBinding, MapSettingsFragment>(activity)
        val dynamic = activity.getString(R.string.dynamic)
        MainScreen.waitFor { settings.root.shownText(dynamic) != null }
        // Walks up from the "dynamic" label through its parents to the first view with a click
        // listener, since the label itself may not handle clicks. first() throws if no ancestor
        // has one.
        generateSequence(settings.root.shownText(dynamic)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        // Mixpanel keeps each tracked event in its database until it is sent.
        val database = ApplicationProvider.getApplicationContext<Application>().getDatabasePath("mixpanel")
        // Reads every stored event's JSON from the events table. Until Mixpanel has created the
        // database or the table, opening or querying throws, and runCatching turns that into an
        // empty list.
        fun tracked(): List<JSONObject> = runCatching {
            SQLiteDatabase.openDatabase(database.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT data FROM events", null).use { c -> generateSequence { if (c.moveToNext()) JSONObject(c.getString(0)) else null }.toList() }
            }
        }.getOrDefault(emptyList())
        MainScreen.waitFor { tracked().any { it.getString("event") == MixpanelEvent.CAMERA_MODE_CHANGED.key } }
        // Exactly one camera-mode event is expected, and its Camera Mode property must be Dynamic;
        // a second event would make the lists differ.
        assertEquals(listOf("Dynamic"), tracked().filter { it.getString("event") == MixpanelEvent.CAMERA_MODE_CHANGED.key }.map { it.getJSONObject("properties").getString("Camera Mode") })
        // Choosing a camera mode must not also be recorded as a speedometer toggle.
        assertEquals(emptyList<JSONObject>(), tracked().filter { it.getString("event") == MixpanelEvent.SHOW_SPEEDOMETER_TOGGLED.key })
    }
}
