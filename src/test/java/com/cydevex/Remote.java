package com.cydevex;

import app.ads.CommonUtils;
import app.ads.RemoteConfig2;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;

/**
 * Values remote config publishes for the app (remote_config.json), activated as a real device keeps the last
 * activated values for the next start; always with the native ad pool's two rollouts, which
 * MainActivity.onResume reads with no default. Single quotes stand for double.
 */
final class Remote {
    static final String POOL = "{'from': 0, 'to': 10000, 'enable': true, 'key': 'pool'}";

    static void publish(Device device, String config, String... more) throws Exception {
        JSONObject values = new JSONObject().put("native_facebook", q(POOL)).put("native_admob", q(POOL));
        if (config != null) values.put("_config", q(config));
        for (int i = 0; i < more.length; i += 2) values.put(more[i], q(more[i + 1]));
        Files.write(new File(device.app.getFilesDir(), "remote_config.json").toPath(), values.toString().getBytes());
        CommonUtils.getRemoteConfig().fetchAndActivate();
        device.settle();
        RemoteConfig2.loadConfig();
    }

    static String q(String json) {
        return json.replace('\'', '"');
    }
}
