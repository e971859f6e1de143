/*
 * Static screen state, plus the refreshes that redraw the main screen from Prefs and
 * RemoteConfig2.getConfig(). Every theme method ends in mainViewModel's live data, so
 * mainViewModel must be set before any of them runs. Each refresh reads the config and prefs
 * afresh and only sets views on the given activity, so calling one again after a config fetch or a
 * tap is how the screen catches up.
 */
package app.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydevex.main.MainActivity;
import com.direction.compass.R;

import app.ads.AppEntry;
import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import app.location.HomeBannerClickListener;
import app.location.KaabaNavigator;
import app.location.SunViewModel;
import app.prefs.Prefs;
import app.theme.AdThemePalette;
import app.theme.ThemeManager;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Ref;

/**
 * Process-wide screen state and the main screen refreshes that follow the stored prefs and the
 * remote config.
 */
public final class AppState {
    public static boolean isTraffic;
    public static SunViewModel mainViewModel;
    /**
     * These are weak references, so holding the views does not keep a finished activity alive.
     */
    public static WeakReference<ImageView> flashlightView;
    public static WeakReference<ImageView> sosView;

    /**
     * Hands the palette to the view model; ThemeObserver applies it to the screen.
     */
    public static void updateTheme(MainActivity activity, AdThemePalette palette) {
        // LiveData.setValue must run on the main thread, and it hands the palette to active
        // observers at once.
        mainViewModel.getLiveData().setValue(palette);
    }

    /** Puts the stored theme back on screen. */
    public static void applySavedTheme(MainActivity activity) {
        updateTheme(activity, ThemeManager.getCurrentTheme());
    }

    /** Shows the palette without storing it. */
    public static void previewTheme(MainActivity activity, AdThemePalette palette) {
        updateTheme(activity, palette);
    }

    /**
     * A dot stays on while the config's dot flag is on and its button has never been tapped (no
     * tap counted under its name).
     */
    public static void refreshDots(MainActivity activity) {
        RemoteConfig config = RemoteConfig2.getConfig();
        // A null config or a null dot section counts as the flag being off, so both dots stay
        // hidden until a config arrives.
        boolean home3D = config != null && config.dot != null && config.dot.home3D;
        boolean homeTheme = config != null && config.dot != null && config.dot.homeTheme;
        // Any count above zero under a dot's key hides that dot. ToolbarClickListener adds 1 to
        // the theme key on each tap, so a single tap hides the theme dot.
        activity.findViewById(R.id._3d_dot).setVisibility(home3D
                && Prefs.getLong("__okakod324909__3d_dot_kdasopdkop3q", 0L) <= 0L ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.icon_theme_dot).setVisibility(homeTheme
                && Prefs.getLong("__okakod324909__icon_theme_dot_kdasopdkop3q", 0L) <= 0L ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the home banner from the first enabled configAppList entry, or hides it.
     */
    public static void refreshAfterConfig(MainActivity activity) {
        RemoteConfig config = RemoteConfig2.getConfig();
        // The box itself, not the entry, is handed to HomeBannerClickListener below.
        Ref.ObjectRef banner = new Ref.ObjectRef();
        if (config != null) {
            // The first enabled entry wins; an empty list, or a list with none enabled, leaves the
            // box null and hides the banner.
            for (AppEntry entry : config.configAppList) {
                if (entry.enable) {
                    banner.element = entry;
                    break;
                }
            }
        }
        View frame = activity.findViewById(R.id.banner_frame);
        // With no entry, the frame and arrow are hidden, and their text and click listener are
        // left as they were.
        if (banner.element == null) {
            frame.setVisibility(View.GONE);
            activity.findViewById(R.id.app_arrow).setVisibility(View.GONE);
            return;
        }
        AppEntry entry = (AppEntry) banner.element;
        ((TextView) activity.findViewById(R.id.banner_title)).setText(entry.appName);
        ((TextView) activity.findViewById(R.id.banner_desc)).setText(entry.desc);
        activity.findViewById(R.id.banner_ic_ad).setVisibility(entry.ad ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.app_arrow).setVisibility(View.VISIBLE);
        frame.setVisibility(View.VISIBLE);
        frame.setOnClickListener(new HomeBannerClickListener(banner, activity));
    }

    /**
     * Re-applies the current theme (the fetched theme_def can change it) and the Kaaba button and
     * arrow.
     */
    public static void refreshUi(MainActivity activity) {
        applySavedTheme(activity);
        // When Kaaba is on, the button is drawn at full opacity; when off, it is dimmed to 0.4.
        activity.findViewById(R.id.kaaba).setAlpha(Prefs.isKaaba() ? 1.0f : 0.4f);
        KaabaNavigator.refreshKaabaNav(activity);
    }
}
