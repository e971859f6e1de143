/*
 * Reacts to a successful Play Core app-update lookup. When the result offers an immediate update,
 * it first records a Firebase analytics event and then asks the update manager to open the
 * immediate update flow over the main activity. The activity and update manager come in through
 * the constructor, so both must exist before the lookup completes.
 */
package app.ads.update;

import android.app.Activity;
import android.os.Bundle;

import app.ads.CommonUtils;
import app.base.text.util.StringHelper;

import com.cydevex.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Starts an immediate update only when one is available and the info gives an intent for that type;
 * otherwise it does nothing.
 */
public final class AppUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Serves as both the host for the update flow and the source of its request code.
     */
    public final MainActivity activity;
    public final AppUpdateManager appUpdateManager;

    public AppUpdateListener(MainActivity mainActivity, AppUpdateManager updateManager) {
        this.activity = mainActivity;
        this.appUpdateManager = updateManager;
    }

    @Override
    public void onSuccess(AppUpdateInfo result) {
        AppUpdateInfo updateInfo = result;
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // The event name carries availableVersionCode(); for example, 42 logs
                // "compass_auto_update_start_42".
                String event = StringHelper.newBuilder("auto_update_start_").append(updateInfo.availableVersionCode()).toString();
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + event, bundle);
                // The event is logged even when the activity is already destroyed; only the flow
                // start is skipped.
                if (!this.activity.isDestroyed()) {
                    // Any failure to start the flow is swallowed, so the analytics event is the
                    // only trace left.
                    try {
                        Activity activity = this.activity;
                        // The activity's own request code is passed so that its result handler can
                        // recognise the update result.
                        int requestCode = this.activity.updateRequestCode;
                        this.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, requestCode);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
