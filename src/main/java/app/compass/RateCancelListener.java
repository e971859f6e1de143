/*
 * Cancel handler for a rating alert: logs "compass_rate_<source>_cancel" with no parameters, then
 * dismisses the dialog it was invoked from.
 */
package app.compass;

import android.content.DialogInterface;
import android.os.Bundle;

import app.ads.CommonUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RateCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Source "home" gives "compass_rate_home_cancel".
        String str = "rate_" + source + "_cancel";
        Bundle bundle = new Bundle();

        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + str, bundle);

        dialog.dismiss();
    }

    public final String source;

    public RateCancelListener(String source) {
        this.source = source;
    }
}
