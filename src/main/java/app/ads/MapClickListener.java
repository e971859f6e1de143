package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydevex.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Opens the map intent, logs the map event, then calls enterPipMode(true) on the activity.
 */
public final class MapClickListener implements View.OnClickListener {
    public final k.n.b.f_2 intentHolder;

    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        // The holder's field is cast to Intent only at click time, not when the listener is built.
        this.activity.startActivity((Intent) this.intentHolder.d);
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_MAP_ON", new Bundle());
        this.activity.enterPipMode(true);
    }

    public MapClickListener(MainActivity activity, k.n.b.f_2 intentHolder) {
        this.activity = activity;
        this.intentHolder = intentHolder;
    }
}
