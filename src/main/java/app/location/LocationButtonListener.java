/*
 * Forwards a button click to KaabaNavigator.startLocationPermissionRequest for the activity given
 * at construction; the clicked view is unused.
 */
package app.location;

import android.view.View;

import com.cydevex.main.MainActivity;

public final class LocationButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public LocationButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        KaabaNavigator.startLocationPermissionRequest(this.activity);
    }
}
