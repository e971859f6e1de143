/*
 * Click handler that starts the stored intent and logs the compass_MAP_ON analytics event with an
 * empty bundle. It then calls the activity's enterPipMode with true.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydevex.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class MapClickListener implements View.OnClickListener {
    public final Intent intentHolder;

    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(this.intentHolder);
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_MAP_ON", new Bundle());
        this.activity.enterPipMode(true);
    }

    public MapClickListener(MainActivity activity, Intent intentHolder) {
        this.activity = activity;
        this.intentHolder = intentHolder;
    }
}
