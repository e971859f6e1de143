package app.ads.update;

import android.app.Activity;
import android.os.Bundle;

import app.ads.CommonUtils;
import app.base.text.util.StringHelper;

import com.cydevex.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.f.b.e.a.a.c;
import d.f.b.e.a.a.e;
import d.f.b.e.a.a.k_2;
import d.f.b.e.a.h.b;

/**
 * Starts update type 1 only when field c equals 2 and the info gives an intent for that type;
 * otherwise it does nothing.
 */
public final class AppUpdateListener<ResultT> implements b {
    public final MainActivity activity;
    public final d.f.b.e.a.a.b appUpdateManager;

    public AppUpdateListener(MainActivity mainActivity, d.f.b.e.a.a.b updateManager) {
        this.activity = mainActivity;
        this.appUpdateManager = updateManager;
    }

    @Override
    public void a(Object result) {
        d.f.b.e.a.a.a updateInfo = (d.f.b.e.a.a.a) result;
        if (((k_2) updateInfo).c == 2) {
            if (updateInfo.a(c.a(1)) != null) {
                // The event name carries field b; for example, b=42 logs
                // "compass_auto_update_start_42".
                String event = StringHelper.newBuilder("auto_update_start_").append(((k_2) updateInfo).b).toString();
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).a("compass_" + event, bundle);
                // A destroyed activity cannot start the intent sender, so the launch is skipped
                // but the event is still logged.
                if (!this.activity.isDestroyed()) {
                    try {
                        d.f.b.e.a.a.b manager = this.appUpdateManager;
                        Activity activity = this.activity;
                        // The result comes back to the activity under this request code.
                        int requestCode = this.activity.updateRequestCode;
                        if ((e) manager == null) {
                            throw null;
                        }
                        c updateType = c.a(1);
                        if (updateInfo.a(updateType) != null) {
                            activity.startIntentSenderForResult(updateInfo.a(updateType).getIntentSender(), requestCode,
                                    null, 0, 0, 0, null);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
