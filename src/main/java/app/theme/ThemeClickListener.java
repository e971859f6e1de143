/*
 * Handles a tap on a theme cell: logs an event, walks the cell's context wrappers to reach
 * MainActivity, then takes one of three paths. A loaded, allowed splash interstitial is shown and
 * the theme is saved and applied at once. Else, if the user's stored rollout bucket falls in the
 * themeRewardAd range, a rewarded ad is loaded and "theme_re" labels parse, the theme is only
 * previewed via ThemeManager.currentTheme, with a reward dialog unless AdFlags.isNoAds().
 * Otherwise the theme is saved and applied, and a rate prompt may follow, gated by remote config,
 * the "rate_ok" pref and DateGate counters in Prefs.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import app.ads.AdConfig;
import app.ads.CommonUtils;
import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import app.ads.Rollout;
import app.ads2.AdFlags;
import app.ads2.RewardedAdManager;
import app.ads2.SplashInterstitialManager;
import app.compass.RateCancelDialogListener;
import app.compass.RateOkViewListener;
import app.compass2.DialogLabels;
import app.compass2.DialogLabelsMapToken;
import app.prefs.DateGate;
import app.prefs.Prefs;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.state.AppState;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.ranges.LongRange;

import unnamed.RewardDialogButtonListener;

public final class ThemeClickListener implements View.OnClickListener {
    /**
     * The tapped palette is held twice: theme drives every action, while paletteRef is read only
     * by the early same-theme check; ThemeAdapter fills both with the same palette.
     */
    public final AdThemePalette theme;
    public final Ref.ObjectRef paletteRef;
    /**
     * Source of the context used to find MainActivity and to build the rate dialog.
     */
    public final ThemeViewHolder holder;

    @Override
    public final void onClick(View v) {
        // Returns early, logging and showing nothing, when the stored current theme has the same
        // name as the palette held in paletteRef.
        if (Intrinsics.areEqual(ThemeManager.getCurrentTheme().name, ((AdThemePalette) this.paletteRef.element).name)) {
            return;
        }
        // The palette name becomes part of the event, e.g. "mosque" logs
        // "compass_theme_click_mosque" with an empty bundle.
        final String eventName = "theme_click_" + this.theme.name;
        Bundle bundle = new Bundle();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(CommonUtils.getAppContext());
        firebaseAnalytics.logEvent("compass_" + eventName, bundle);
        // The view's context may wrap the activity, so base contexts are unwrapped until
        // MainActivity appears or a non-wrapper is reached; if none is MainActivity the tap ends
        // after the event.
        Context context = this.holder.icon.getContext();
        while (!(context instanceof MainActivity) && (context instanceof ContextWrapper)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof MainActivity) {
            boolean shown;
            RemoteConfig remoteConfig = RemoteConfig2.getConfig();
            AdConfig adConfig;
            Rollout interstitialRollout;
            InterstitialAd interstitialAd;
            Activity activity;
            // A missing rollout counts as enabled for the interstitial.
            if ((remoteConfig == null || (adConfig = remoteConfig.ad) == null
                    || (interstitialRollout = adConfig.themeSplashInterstitialFacebookAd) == null
                    || interstitialRollout.enable)
                    && (interstitialAd = SplashInterstitialManager.interstitialAd) != null
                    && interstitialAd.isAdLoaded()
                    && (activity = SplashInterstitialManager.activity) != null
                    && !activity.isDestroyed()) {
                // Besides the rollout, the interstitial has to be loaded and the activity stored
                // by SplashInterstitialManager still alive; the ad field is read again before
                // show().
                InterstitialAd adToShow = SplashInterstitialManager.interstitialAd;
                if (adToShow != null) {
                    adToShow.show();
                }
                shown = true;
            } else {
                shown = false;
            }
            // After an interstitial the theme is saved at once, and the reward dialog and rate
            // prompt are skipped.
            if (shown) {
                Toast.makeText(context, R.string.theme_set_success, Toast.LENGTH_LONG).show();
                ThemeManager.setCurrentTheme(this.theme.name);
                AppState.applySavedTheme((MainActivity) context);
                return;
            }
            RemoteConfig remoteConfig2 = RemoteConfig2.getConfig();
            AdConfig adConfig2;
            // A missing config, ad section or themeRewardAd rollout disables the reward path,
            // unlike the interstitial check above.
            Rollout themeRewardAd = (remoteConfig2 == null || (adConfig2 = remoteConfig2.ad) == null) ? null : adConfig2.themeRewardAd;
            boolean rewardEnabled;
            if (themeRewardAd != null) {
                long from = themeRewardAd.from;
                long to = themeRewardAd.to;
                // The bucket under "user_per" is shared with ThemeFragment's native-ad rollout; -1
                // means it has not been drawn yet.
                long userPercent = Prefs.prefs.getLong("user_per", -1L);
                if (userPercent < 0L) {
                    // Stable per-user bucket between 0 and 10000 used for rollouts.
                    LongRange range = new LongRange(0L, 10000L);
                    Random.Default defaultRandom = Random.Default;
                    try {
                        // The range is inclusive at both ends, so 10001 values are possible.
                        userPercent = kotlin.random.RandomKt.nextLong(defaultRandom, range);
                    } catch (IllegalArgumentException e) {
                        throw new NoSuchElementException(e.getMessage());
                    }
                    Prefs.prefs.edit().putLong("user_per", userPercent).apply();
                }
                // Both bounds are inclusive: with from 0 and to 5000, a bucket of 5000 enables the
                // reward path and 5001 does not.
                rewardEnabled = themeRewardAd.enable && from <= userPercent && to >= userPercent;
            } else {
                rewardEnabled = false;
            }
            // Falls through to saving the theme when the rewarded ad is absent or not loaded, or
            // when no labels resolve.
            if (rewardEnabled) {
                RewardedAd rewardedAd = RewardedAdManager.rewardedAd;
                if (rewardedAd != null) {
                    boolean loaded = rewardedAd.isLoaded();
                    if (loaded) {
                        DialogLabels dialogLabels = null;
                        // Parses the "theme_re" remote config JSON as a map from language code to
                        // DialogLabels, taking the device language, else "en". A parse error, a
                        // null map or a missing "en" entry leaves the labels null, which sends the
                        // tap to the save path.
                        try {
                            Locale locale = Locale.getDefault();
                            String language = locale.getLanguage();
                            FirebaseRemoteConfig remoteConfig3 = CommonUtils.getRemoteConfig();
                            String json = remoteConfig3.getString("theme_re");
                            Gson gson = new Gson();
                            Type type = new DialogLabelsMapToken().getType();
                            Map map = (Map) gson.fromJson(json, type);
                            if (map != null && map.containsKey(language)) {
                                dialogLabels = (DialogLabels) map.get(language);
                            } else if (map != null) {
                                dialogLabels = (DialogLabels) map.get("en");
                            }
                        } catch (Exception ignored) {
                        }
                        // Non-null labels commit to the preview path even when ads are off: then
                        // no dialog shows, yet the theme is still only previewed.
                        if (dialogLabels != null) {
                            MainActivity mainActivity = (MainActivity) context;
                            if (!AdFlags.isNoAds()) {
                                Bundle bundle2 = new Bundle();
                                FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(CommonUtils.getAppContext());
                                firebaseAnalytics2.logEvent("compass_theme_reward_dialog_show", bundle2);
                                // The labels are parsed a second time by the same rules; only this
                                // result decides whether the dialog is built.
                                DialogLabels dialogLabels2 = null;
                                try {
                                    Locale locale2 = Locale.getDefault();
                                    String language2 = locale2.getLanguage();
                                    FirebaseRemoteConfig remoteConfig4 = CommonUtils.getRemoteConfig();
                                    String json2 = remoteConfig4.getString("theme_re");
                                    Gson gson2 = new Gson();
                                    Type type2 = new DialogLabelsMapToken().getType();
                                    Map map2 = (Map) gson2.fromJson(json2, type2);
                                    if (map2 != null && map2.containsKey(language2)) {
                                        dialogLabels2 = (DialogLabels) map2.get(language2);
                                    } else if (map2 != null) {
                                        dialogLabels2 = (DialogLabels) map2.get("en");
                                    }
                                } catch (Exception ignored) {
                                }
                                if (dialogLabels2 != null) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                                    String message = dialogLabels2.description;
                                    builder.setMessage(message);
                                    // Both buttons use RewardDialogButtonListener with the
                                    // activity, told apart only by the first argument, 0 for
                                    // cancel and 1 for the positive button.
                                    builder.setNegativeButton(android.R.string.cancel, new RewardDialogButtonListener(0, mainActivity));
                                    String buttonText = dialogLabels2.okText;
                                    builder.setPositiveButton(buttonText, new RewardDialogButtonListener(1, mainActivity));
                                    // Not cancelable, so the dialog closes only through one of its
                                    // two buttons.
                                    builder.setCancelable(false);
                                    builder.create().show();
                                }
                            }
                            // Passes the palette to AppState.previewTheme and records its name
                            // only in the static ThemeManager.currentTheme; "current_theme" is not
                            // written, so getCurrentTheme keeps resolving the previously saved
                            // name.
                            String themeName = this.theme.name;
                            AppState.previewTheme(mainActivity, ThemeManager.themesByName.get(themeName));
                            ThemeManager.currentTheme = themeName;
                            return;
                        }
                    }
                }
            }
            // Default path: persist the name, then apply it to the activity.
            ThemeManager.setCurrentTheme(this.theme.name);
            AppState.applySavedTheme((MainActivity) context);
            // The rate prompt is skipped once "rate_ok" is true, and it also needs the remote
            // themeRate flag.
            if (!Prefs.prefs.getBoolean("rate_ok", false)) {
                RemoteConfig remoteConfig5 = RemoteConfig2.getConfig();
                if (remoteConfig5 != null && remoteConfig5.themeRate) {
                    CommonUtils.getAppContext();
                    final String rateKey = "theme_rate";
                    // Every rule must return true for the prompt; the only rule is DateGate's
                    // check for "theme_rate" built with 30000L. Each rule gets, in order, the
                    // first-shown and last-shown times (-1 when unset), the total shown count, and
                    // the count stored under a key embedding the current time formatted by
                    // DateGate.formatter, both counts defaulting to 0.
                    Function4[] rules = {DateGate.createCheck(rateKey, 30000L)};
                    long firstShown = Prefs.prefs.getLong("__okakod324909_theme_rate_023mds", -1L);
                    long lastShown = Prefs.prefs.getLong("__okakod324909_theme_rate_fsjfjiosdnfn", -1L);
                    long shownCount = Prefs.prefs.getLong("__okakod324909_theme_rate_kdasopdkop3q", 0L);
                    long todayCount = Prefs.getLong("__okakod324909_"
                            + DateGate.formatter.format(Long.valueOf(System.currentTimeMillis())) + '_'
                            + rateKey + "_kdasopdkop3q", 0L);
                    boolean allowed = true;
                    for (Function4 rule : rules) {
                        if (!(Boolean) rule.invoke(firstShown, lastShown, shownCount, todayCount)) {
                            allowed = false;
                            break;
                        }
                    }
                    if (allowed) {
                        CommonUtils.getAppContext();
                        // Counters are updated before the dialog shows: last-shown becomes now,
                        // the total rises by one, first-shown is set only while still -1, and the
                        // formatted-time counter rises by one. E.g. a first showing turns first
                        // -1, total 0 into first now, total 1.
                        long firstShownBefore = Prefs.prefs.getLong("__okakod324909_theme_rate_023mds", -1L);
                        Prefs.putLong("__okakod324909_theme_rate_fsjfjiosdnfn", System.currentTimeMillis());
                        Prefs.putLong("__okakod324909_theme_rate_kdasopdkop3q", Prefs.prefs.getLong("__okakod324909_theme_rate_kdasopdkop3q", 0L) + 1L);
                        if (firstShownBefore == -1L) {
                            Prefs.putLong("__okakod324909_theme_rate_023mds", System.currentTimeMillis());
                        }
                        long todayCountBefore = Prefs.getLong("__okakod324909_"
                                + DateGate.formatter.format(Long.valueOf(System.currentTimeMillis())) + '_'
                                + rateKey + "_kdasopdkop3q", 0L);
                        Prefs.putLong("__okakod324909_"
                                + DateGate.formatter.format(Long.valueOf(System.currentTimeMillis())) + '_'
                                + rateKey + "_kdasopdkop3q", todayCountBefore + 1L);
                        Context context2 = this.holder.icon.getContext();
                        // The dialog sits in a Ref so the ok and cancel listeners can reach it.
                        Ref.ObjectRef rateDialogRef = new Ref.ObjectRef();
                        AlertDialog.Builder rateBuilder = new AlertDialog.Builder(context2);
                        rateBuilder.setView(R.layout.theme_rate_us);
                        AlertDialog rateDialog = rateBuilder.create();
                        rateDialogRef.element = rateDialog;
                        rateDialog.setCancelable(false);
                        // Clears the default dialog window background so the theme_rate_us
                        // layout's own background is what shows.
                        Window window = ((AlertDialog) rateDialogRef.element).getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        ((AlertDialog) rateDialogRef.element).show();
                        // Logged only when the prompt is actually shown.
                        Bundle bundle3 = new Bundle();
                        FirebaseAnalytics firebaseAnalytics3 = FirebaseAnalytics.getInstance(CommonUtils.getAppContext());
                        firebaseAnalytics3.logEvent("compass_rate_theme_show", bundle3);
                        ((AlertDialog) rateDialogRef.element).setCanceledOnTouchOutside(false);
                        // The buttons are looked up after show(), because an AlertDialog inflates
                        // its setView layout when it is created on show; before that findViewById
                        // would find nothing.
                        TextView textView = (TextView) ((AlertDialog) rateDialogRef.element).findViewById(R.id.ok);
                        if (textView != null) {
                            // Both listeners get the "theme" source tag and the dialog Ref; a
                            // missing button simply stays without a listener.
                            textView.setOnClickListener(new RateOkViewListener(context2, "theme", rateDialogRef));
                        }
                        TextView textView2 = (TextView) ((AlertDialog) rateDialogRef.element).findViewById(R.id.cancel);
                        if (textView2 != null) {
                            textView2.setOnClickListener(new RateCancelDialogListener("theme", rateDialogRef));
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    public ThemeClickListener(AdThemePalette theme, ThemeViewHolder themeViewHolder, Ref.ObjectRef ref) {
        this.theme = theme;
        this.holder = themeViewHolder;
        this.paletteRef = ref;
    }
}
