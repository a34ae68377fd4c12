package se.talrolor.garraro.ui.map

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.maps.MapView
import com.facebook.internal.FacebookInitProvider
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.talrolor.garraro.R
import se.talrolor.garraro.data.managers.MapStyleManager
import se.talrolor.garraro.databinding.MapSettingsFragmentBinding
import se.talrolor.garraro.ui.main.MainActivity

/** Job 5: on the map tab, the map settings screen switches the live map to the dark style. */
@RunWith(RobolectricTestRunner::class)
class MapSettingsTest {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun choosingDarkMapTypeRestylesTheLiveMap() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // Android runs the manifest providers at process start
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("map-${UUID.randomUUID()}@example.com", "secret12")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val map = activity.supportFragmentManager.all().filterIsInstance<MapFragment>().first()
        map.mapSettingsContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val settings = activity.supportFragmentManager.all().filterIsInstance<MapSettingsFragment>().first()
        DataBindingUtil.getBinding<MapSettingsFragmentBinding>(settings.requireView())!!.mapTypeSelector.darkIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val style = activity.findViewById<MapView>(R.id.mapview)!!.getMapboxMap().style
        assertEquals(MapStyleManager.DefaultMapStyle.DARK.defaultUri, style?.styleURI)
    }
}
