// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config). There is no
// Firebase project or server here, so the work is done locally: defaults come from
// setDefaultsAsync, and the values "published" for the app are read by fetchAndActivate() from
// remote_config.json in the app's files dir (a JSON object, key -> string or boolean), where the
// start command or a test may put one. No file means nothing is published and the defaults stay.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String PUBLISHED_FILE = "remote_config.json";
    private static final Pattern TRUE_REGEX =
            Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private volatile Map<String, String> defaults = Collections.emptyMap();
    /**
     * Kept only in memory: after a restart, getString gives the defaults until fetchAndActivate
     * runs, whereas the library reloads the last activated values from disk.
     */
    private volatile Map<String, String> active = Collections.emptyMap();
    private volatile FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();
    /**
     * Held in memory, so the first fetch in each new process is never throttled; the library keeps
     * the last fetch time across restarts, so its minimum interval still applies.
     */
    private long lastFetchMillis = -1;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** One instance per FirebaseApp, which must have been initialized with the app's context. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(),
                    value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        defaults = values;
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Runs on the main thread: unless the last fetch is younger than the minimum fetch interval,
     * reads the published values and activates them. The result is true when the activated values
     * changed. A file that can't be read or parsed fails the task.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                long now = SystemClock.elapsedRealtime();
                if (lastFetchMillis >= 0
                        && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
                    return false;
                }
                Map<String, String> fetched = readPublished(app.getApplicationContext());
                lastFetchMillis = now;
                if (fetched.equals(active)) {
                    return false;
                }
                active = fetched;
                return true;
            }
        });
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE_REGEX.matcher(getString(key)).matches();
    }

    private static Map<String, String> readPublished(Context context) throws Exception {
        Map<String, String> values = new HashMap<>();
        File file = new File(context.getFilesDir(), PUBLISHED_FILE);
        if (!file.exists()) {
            return values;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }
}
