/*
 * View click handler for a rating dialog's cancel button, given the Dialog itself: logs
 * "compass_rate_<source>_cancel" with an empty Bundle, then dismisses that dialog.
 */
package app.compass;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.ads.CommonUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Ref;

public final class RateCancelViewListener implements View.OnClickListener {
    public final String source;
    /**
     * The shown dialog, dismissed after the click.
     */
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        // With source "menu", the logged name becomes "compass_rate_menu_cancel".
        String str2 = "rate_" +source+ "_cancel";
        Bundle bundle = new Bundle();

        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + str2, bundle);
        dialog.dismiss();
    }

    public RateCancelViewListener(String source, Dialog dialog) {
        this.source = source;
        this.dialog = dialog;
    }
}
