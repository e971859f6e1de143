/*
 * The theme button keeps four counters: a first-tap time written once, a last-tap time overwritten
 * on each tap, a running total, and a per-day count whose key embeds today's formatted date.
 * AppState.refreshDots reads the total, so the refresh at the end hides the theme dot right after
 * the first tap. Any kind other than 0 takes the theme path.
 */
package unnamed;

import android.view.View;

import com.cydevex.main.MainActivity;

import app.ads.CommonUtils;
import app.compass.PlayStoreIntentKt;
import app.prefs.DateGate;
import app.prefs.Prefs;
import app.state.AppState;
import app.theme.ThemeFragment;

/**
 * Toolbar buttons: kind 0 (remove_ads) opens the pro version's store page, kind 1 (icon_theme)
 * opens the theme sheet and counts the theme dot.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ToolbarClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(PlayStoreIntentKt.buildMarketIntent(CommonUtils.getRemoteConfig().getString("pro_version")));
            return;
        }
        new ThemeFragment().show(activity.getSupportFragmentManager(), "theme");
        // Same four-counter layout as the _3d_dot keys, under the "_icon_theme_dot" names.
        long firstShowMillis = Prefs.getLong("__okakod324909__icon_theme_dot_023mds", -1L);
        Prefs.putLong("__okakod324909__icon_theme_dot_fsjfjiosdnfn", System.currentTimeMillis());
        Prefs.putLong("__okakod324909__icon_theme_dot_kdasopdkop3q", Prefs.getLong("__okakod324909__icon_theme_dot_kdasopdkop3q", 0L) + 1L);
        // -1 is the unset default, so the first-tap time is written only once.
        if (firstShowMillis == -1L) {
            Prefs.putLong("__okakod324909__icon_theme_dot_023mds", System.currentTimeMillis());
        }
        // A new date gives a new key that starts from 0, so this counts taps per day as the
        // formatter renders the date.
        String dailyShowKey = "__okakod324909_" + DateGate.formatter.format(System.currentTimeMillis()) + "__icon_theme_dot_kdasopdkop3q";
        Prefs.putLong(dailyShowKey, Prefs.getLong(dailyShowKey, 0L) + 1L);
        AppState.refreshDots(activity);
    }
}
