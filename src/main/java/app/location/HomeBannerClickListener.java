package app.location;

import android.os.Bundle;
import android.view.View;

import app.ads.AppEntry;
import app.ads.CommonUtils;
import app.compass.PlayStoreIntentKt;

import com.cydevex.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Opens the store page for the banner's package, then logs a click event.
 */
public final class HomeBannerClickListener implements View.OnClickListener {
    public final k.n.b.f_2 bannerRef;
    public final MainActivity activity;

    public HomeBannerClickListener(k.n.b.f_2 bannerRef, MainActivity mainActivity) {
        this.bannerRef = bannerRef;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // bannerRef.d must hold an AppEntry, or the cast throws. The launch comes first, so a
        // launch that throws skips the event.
        this.activity.startActivity(PlayStoreIntentKt.buildMarketIntent(((AppEntry) this.bannerRef.d).pkgName));
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).a("compass_home_banner_click", bundle);
    }
}
