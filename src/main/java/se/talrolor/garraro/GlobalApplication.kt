/*
 * Application entry point that starts the app-wide SDKs once per process and chooses the night
 * mode before any activity is shown. onCreate configures Adjust and forwards activity resume and
 * pause to it. It then registers a process lifecycle observer and starts revenueCatService and
 * AppsFlyerService. Last, it applies the dark-mode preference and saves it. The class also gives
 * WorkManager the Hilt worker factory, so workers receive injected dependencies.
 */
package se.talrolor.garraro

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import se.talrolor.garraro.data.Analytics.AppsFlyerService
import se.talrolor.garraro.data.services.RevenueCatService

@HiltAndroidApp
class GlobalApplication : Hilt_GlobalApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var revenueCatService: RevenueCatService

    override fun onCreate() {
        // Hilt injects the fields during this call, so revenueCatService and workerFactory can be
        // used only after it.
        super.onCreate()

        val appToken = getString(R.string.adjust_app_token)
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig((this), appToken, environment)
        val userId = FirebaseAuth.getInstance().currentUser?.uid
        if (userId != null)
            // This is set only when a Firebase user is already signed in when the process starts;
            // a later sign-in does not update this config.
            config.setExternalDeviceId(userId)
        config.setUrlStrategy("data_residency_eu")
        Adjust.onCreate(config)
        // Adjust needs onResume and onPause from every activity. These callbacks forward only
        // those two events and ignore the rest.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        ProcessLifecycleOwner.get().lifecycle.addObserver(
            AppLifecycleObserver(this)
        )

        revenueCatService.configure()
        AppsFlyerService.start(this)
        AppsFlyerService.startPurchaseObserver(this)

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A stored choice wins. On first launch the current system night state is the default, and
        // writing it back with the synchronous commit() keeps that value, so later system changes
        // no longer apply.
        if (preferences.getBoolean("darkMode", isUsingNightMode(this))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            preferences.edit().apply {
                putBoolean("darkMode", true)
            }.commit()
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            preferences.edit().apply {
                putBoolean("darkMode", false)
            }.commit()
        }
    }

    override fun getWorkManagerConfiguration(): Configuration {
        // WorkManager calls this when it initialises on demand. HiltWorkerFactory lets workers
        // receive injected constructor arguments.
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    private inner class AdjustLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }
}
