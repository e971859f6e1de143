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
     * Element must hold the Dialog when clicked; it is read only at that point.
     */
    public final Ref.ObjectRef dialog;

    @Override
    public void onClick(View v) {
        String str2 = "rate_" +source+ "_cancel";
        Bundle bundle = new Bundle();

        // Logs compass_rate_<source>_cancel, then dismisses the dialog.
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_" + str2, bundle);
        ((Dialog) dialog.element).dismiss();
    }

    public RateCancelViewListener(String source, Ref.ObjectRef dialog) {
        this.source = source;
        this.dialog = dialog;
    }
}
