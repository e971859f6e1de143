/*
 * On a click, builds a store intent for this app's package name and logs
 * "compass_rate_<source>_ok". It then sets "rate_ok" to true in Prefs, opens the store and
 * dismisses the dialog. The flag is stored before startActivity, so it stays set even if launching
 * the store throws.
 */
package app.compass;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ads.CommonUtils;
import app.prefs.Prefs;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Ref;

public final class RateOkDialogListener implements View.OnClickListener {
    public final Context context;
    public final String source;
    /**
     * The shown dialog, dismissed after the click.
     */
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        String str = context.getPackageName();

        Intent intent = PlayStoreIntentKt.buildMarketIntent(str);
        String str3 = "rate_" + source + "_ok";
        Bundle bundle = new Bundle();

        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + str3, bundle);

        Prefs.putBoolean("rate_ok", true);

        // context starts the store activity, so it must be able to launch activities.
        context.startActivity(intent);

        dialog.dismiss();
    }

    public RateOkDialogListener(
            Context context,
            String source,
            Dialog dialog
    ) {
        this.context = context;
        this.source = source;
        this.dialog = dialog;
    }
}
