/*
 * Lazily loads remote configuration: the JSON string under the _config key in Firebase Remote
 * Config is parsed by Gson into a RemoteConfig and cached in the static config field. getConfig
 * triggers a load only while that field is null.
 */
package app.ads;

import com.google.gson.Gson;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfig2 {
    public static RemoteConfig config;

    public static final void loadConfig() {
        String key = "_config";
        Intrinsics.checkParameterIsNotNull(key, "key");
        String json = CommonUtils.getRemoteConfig().getString(key);
        Intrinsics.checkExpressionValueIsNotNull(json, "mFirebaseRemoteConfig.getString(key)");

        try {
            Gson gson = new Gson();
            RemoteConfig parsed = gson.fromJson(json, RemoteConfig.class);
            config = parsed;
        } catch (Exception exception) {
            String errorMessage = exception.getMessage();
            if (errorMessage != null) {
                // Records the parse failure in the crash log.
                FirebaseCrashlytics.getInstance().log(errorMessage);
            }
        }
    }

    public static final RemoteConfig getConfig() {
        if (RemoteConfig2.config == null) {
            loadConfig();
        }

        return RemoteConfig2.config;
    }
}
