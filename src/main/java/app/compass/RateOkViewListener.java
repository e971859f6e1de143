/*
 * View click handler for a rating dialog's confirm button: logs "compass_rate_<source>_ok", then
 * stores true under "rate_ok". Next it starts the store intent built from the context's package
 * name, then dismisses the dialog held in the shared reference.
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

public final class RateOkViewListener implements View.OnClickListener {
    public final Context context;
    public final String source;
    /**
     * The reference is read only inside onClick, so the dialog can be assigned after this listener
     * is built but must be a Dialog before the first click.
     */
    public final Ref.ObjectRef dialog;

    @Override
    public void onClick(View v) {
        String str2 = context.getPackageName();

        Intent intent = PlayStoreIntentKt.buildMarketIntent(str2);
        String str4 = "rate_" + source + "_ok";
        Bundle bundle = new Bundle();

        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + str4, bundle);
        Prefs.putBoolean("rate_ok", true);

        context.startActivity(intent);

        ((Dialog) dialog.element).dismiss();
    }

    public RateOkViewListener(
            Context context,
            String source,
            Ref.ObjectRef dialog
    ) {
        this.context = context;
        this.source = source;
        this.dialog = dialog;
    }
}
