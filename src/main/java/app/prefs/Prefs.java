/*
 * Static helpers over one private SharedPreferences file, opened when the class is first
 * initialized, using the app context from CommonUtils. Writes use apply, so reads in this process
 * see them at once while disk writing happens asynchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.CommonUtils;

public final class Prefs {

    public static SharedPreferences prefs =
            CommonUtils.getAppContext().getSharedPreferences("compass_02ijdn", Context.MODE_PRIVATE);

    public static final long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static final boolean isKaaba() {
        // Reads the "_kaaba" flag; false until something has stored it.
        return getBoolean("_kaaba", false);
    }

    public static final boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static final void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static final void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
