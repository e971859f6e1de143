package app.ads;

import com.google.gson.Gson;

import d.f.c.i.d.j.e0;
import d.f.c.i.d.j.s;

/**
 * Holds the parsed remote config; a failed parse keeps whatever value was there before.
 */
public final class RemoteConfig2 {
    public static RemoteConfig config;

    public static final void loadConfig() {
        String key = "_config";
        k.n.b.c.d(key, "key");
        String json = CommonUtils.getRemoteConfig().a(key);
        k.n.b.c.a(json, "mFirebaseRemoteConfig.getString(key)");

        // Any parse exception is swallowed, and only one that has a message is queued to the crash
        // log.
        try {
            Gson gson = new Gson();
            RemoteConfig parsed = gson.fromJson(json, RemoteConfig.class);
            config = parsed;
        } catch (Exception exception) {
            String errorMessage = exception.getMessage();
            if (errorMessage != null) {
                // Records the parse failure in the crash log.
                e0 core = d.f.c.i.c.a().a;
                if (core == null) {
                    throw null;
                }
                long elapsed = System.currentTimeMillis() - core.d_5;
                s controller = core.g;
                controller.f.a(new d.f.c.i.d.j.k_2(controller, elapsed, errorMessage));
            }
        }
    }

    /**
     * Loads on first use; while config is still null, every call loads and parses again and may
     * return null.
     */
    public static final RemoteConfig getConfig() {
        if (RemoteConfig2.config == null) {
            loadConfig();
        }

        return RemoteConfig2.config;
    }
}
