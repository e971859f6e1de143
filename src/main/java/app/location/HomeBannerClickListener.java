package app.location;

import android.os.Bundle;
import android.view.View;

import app.ads.AppEntry;
import app.ads.CommonUtils;
import app.compass.PlayStoreIntentKt;

import com.cydevex.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Ref;

/**
 * Opens the store page for the banner's package, then logs a click event.
 */
public final class HomeBannerClickListener implements View.OnClickListener {
    public final Ref.ObjectRef bannerRef;
    public final MainActivity activity;

    public HomeBannerClickListener(Ref.ObjectRef bannerRef, MainActivity mainActivity) {
        this.bannerRef = bannerRef;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // bannerRef.element must hold an AppEntry, or the cast throws. The launch comes first, so a
        // launch that throws skips the event.
        this.activity.startActivity(PlayStoreIntentKt.buildMarketIntent(((AppEntry) this.bannerRef.element).pkgName));
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).logEvent("compass_home_banner_click", bundle);
    }
}
