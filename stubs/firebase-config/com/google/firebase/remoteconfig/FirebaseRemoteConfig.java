// Stand-in for Firebase Remote Config's FirebaseRemoteConfig. fetchAndActivate activates the
// values "served" to this process: the optional class-path file firebase-remote-config.properties
// shipped with the app, overridden by serverValues, which a run or test may set. A key missing
// there answers the app's default, else the static default (empty string, false, 0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final Map<String, String> serverValues = new HashMap<>();
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Activates the served values; the result says whether the active values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        // The file is read on every call; Firebase instead serves cached values within the minimum
        // fetch interval.
        try (InputStream file = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream("firebase-remote-config.properties")) {
            if (file != null) {
                Properties properties = new Properties();
                properties.load(file);
                for (String key : properties.stringPropertyNames()) fetched.put(key, properties.getProperty(key));
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        synchronized (serverValues) {
            fetched.putAll(serverValues);
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return new FirebaseRemoteConfigValue(value);
    }
}
