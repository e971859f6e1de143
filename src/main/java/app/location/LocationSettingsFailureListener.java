/*
 * Handles a failed location-settings check. Status 6 tries to open the system resolution dialog,
 * status 8502 logs and shows a long toast, and any other code does nothing extra. Every path then
 * refreshes the Kaaba navigation for the activity.
 */
package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.cydevex.main.MainActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsFailureListener implements OnFailureListener {
    public final MainActivity activity;

    public LocationSettingsFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // The exception must be an ApiException, or this cast throws before the refresh runs.
        int statusCode = ((ApiException) e).getStatusCode();
        if (statusCode != 6) {
            if (statusCode == 8502) {
                Log.e(MainActivity.TAG, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                Toast.makeText(this.activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
            }
        } else {
            Log.i(MainActivity.TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
            try {
                // This assumes a status-6 failure always arrives as a ResolvableApiException; any
                // other type throws here.
                ResolvableApiException resolvable = (ResolvableApiException) e;
                Activity activity = this.activity;
                PendingIntent resolution = resolvable.getResolution();
                if (resolution != null) {
                    // The result returns to the activity with request code 1, which its result
                    // handler must match.
                    activity.startIntentSenderForResult(resolution.getIntentSender(), 1, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException sendException) {
                Log.i(MainActivity.TAG, "PendingIntent unable to execute request.");
            }
        }
        KaabaNavigator.refreshKaabaNav(this.activity);
    }
}
