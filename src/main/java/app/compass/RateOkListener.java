/*
 * Confirm handler for a rating alert: opens the store page for this app's package name and logs
 * "compass_rate_<source>_ok". It sets "rate_ok" in Prefs before starting the activity, then
 * dismisses the dialog it was invoked from.
 */
package app.compass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.ads.CommonUtils;
import app.prefs.Prefs;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RateOkListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String source;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String str1 = context.getPackageName();
        Intent intent = PlayStoreIntentKt.buildMarketIntent(str1);

        String str2 = "rate_" + source + "_ok";
        Bundle bundle = new Bundle();

        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + str2, bundle);

        Prefs.putBoolean("rate_ok", true);

        context.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * type becomes source, so type "menu" logs "compass_rate_menu_ok".
     */
    public RateOkListener(Context context, String type) {
        this.context = context;
        source = type;
    }
}
