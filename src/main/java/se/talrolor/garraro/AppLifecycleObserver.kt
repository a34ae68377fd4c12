package se.talrolor.garraro

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.Analytics.MixpanelService

/**
 * Observes the whole process: reports the app opened each time it comes to the foreground and
 * closed each time it leaves it.
 */
class AppLifecycleObserver(private val application: Application) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        MixpanelService.Event.App.Open.track(application)
        MixpanelService.User.Device.AppOpened(application)
        AppsFlyerService.Event.appOpen(application)
    }

    override fun onStop(owner: LifecycleOwner) {
        MixpanelService.Event.App.Closed.track(application)
    }
}
