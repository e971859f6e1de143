/*
 * Drives the theme sheet of MainActivity under Robolectric: opening it from icon_theme, choosing
 * tiles, and the three paths a choice can take. An interstitial may show first, the theme may be
 * applied directly and followed by a rate dialog, or a reward dialog may preview the theme until
 * the user decides. Every test starts through start(), which fixes bucket 500 and may publish
 * remote values before the activity exists. Tiles are found by their index in
 * ThemeManager.themeNames.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ads2.RewardedAdManager;
import app.ads2.SplashInterstitialManager;
import app.core.event.UpdateThemeEvent;
import app.prefs.Prefs;
import app.theme.AdThemePalette;
import app.theme.ThemeFragment;
import app.theme.ThemeManager;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private static final String GALAXY = "galaxy";
    /**
     * Turns the Facebook theme interstitial off for buckets 0 to 10000, which takes in bucket 500,
     * and turns themeRate on.
     */
    private static final String NO_INTERSTITIAL =
            "{'ad': {'themeSplashInterstitialFacebook': {'from': 0, 'to': 10000, 'enable': false}}, 'themeRate': true}";
    /**
     * Preference keys for the rate dialog's show count and last-shown time; the tests read COUNT
     * and move LAST back to get past the 30 s gap.
     */
    private static final String COUNT = "__okakod324909_theme_rate_kdasopdkop3q";
    private static final String LAST = "__okakod324909_theme_rate_fsjfjiosdnfn";

    /** Starts in bucket 500 with these remote values (null: none, so the built-in _config); single quotes stand for double. */
    private static MainActivity start(Device device, String values) throws Exception {
        Prefs.prefs.edit().putLong("user_per", 500).commit();
        if (values != null) device.publish(values.replace('\'', '"'));
        // activate() runs after publish() and before start(), so the activity sees the published
        // values when it first reads them.
        device.activate();
        return device.start();
    }

    private static int compassArt(MainActivity activity) {
        ImageView compass = activity.findViewById(R.id.full_screen).findViewById(R.id.compass);
        return shadowOf(compass.getDrawable()).getCreatedFromResId();
    }

    /**
     * A theme counts as shown only when both the compass art and the direction text colour match
     * its palette; a name missing from themesByName throws a NullPointerException here.
     */
    private static void assertShows(MainActivity activity, String name) {
        AdThemePalette palette = ThemeManager.themesByName.get(name);
        assertEquals(palette.compassDrawable, compassArt(activity));
        assertEquals(palette.primaryColor, ((TextView) activity.findViewById(R.id.direction_text)).getCurrentTextColor());
    }

    /**
     * A name not in themeNames gives -1 rather than an error.
     */
    private static int tile(String name) {
        return ThemeManager.themeNames.indexOf(name);
    }

    /** icon_theme: the expanded sheet with the 3-column grid of 11 themes and its native ad; tiles turn and tilt; the dot is counted off. */
    @Test
    public void themeSheet() throws Exception {
        Device device = new Device(true);
        MainActivity activity = start(device, null);
        // The dot shows before the sheet has been opened and must be gone once it has.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_theme_dot).getVisibility());
        assertTrue(device.tap("icon_theme", 0));
        ThemeFragment sheet = (ThemeFragment) activity.getSupportFragmentManager().findFragmentByTag("theme");
        RecyclerView grid = sheet.getView().findViewById(R.id.themes);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(11, grid.getAdapter().getItemCount());
        View bottom = sheet.getDialog().findViewById(R.id.design_bottom_sheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(bottom).getState());
        assertEquals(1, ((ViewGroup) sheet.getView().findViewById(R.id.ad_c)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.icon_theme_dot).getVisibility());
        ImageView tile = (ImageView) device.find("com", tile(GALAXY));
        assertEquals(ThemeManager.themesByName.get(GALAXY).compassDrawable, shadowOf(tile.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id._3d).performClick();
        // With 3D on, first value 120 and second value -60 must turn a tile by -120° and tilt it
        // by 20°, a third of 60.
        device.sensor(120, -60, 0);
        assertEquals(-120f, tile.getRotation(), 0.01f);
        assertEquals(20f, tile.getRotationX(), 0.01f);
    }

    /** With the theme interstitial ready: it shows, the theme is saved and applied with the toast; the current tile does nothing. */
    @Test
    public void choosingWithInterstitial() throws Exception {
        Device device = new Device(true);
        MainActivity activity = start(device, null);
        device.tap("icon_theme", 0);
        // Tapping the tile of the theme already in use must do nothing, so no toast appears.
        device.tap("com", tile("world0"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(SplashInterstitialManager.interstitialAd.isAdLoaded());
        // The loaded ad is kept so the check below can see that a new instance replaced it after
        // the show.
        Object ready = SplashInterstitialManager.interstitialAd;
        device.tap("com", tile(GALAXY));
        assertEquals("Theme applied", ShadowToast.getTextOfLatestToast());
        assertFalse(ready == SplashInterstitialManager.interstitialAd);
        assertEquals(GALAXY, Prefs.prefs.getString("current_theme", null));
        assertShows(activity, GALAXY);
    }

    /** ThemeObserver recolours and swaps the background; UpdateThemeEvent re-applies the stored theme; it survives a restart. */
    @Test
    public void themeApplied() throws Exception {
        Device device = new Device(true);
        MainActivity activity = start(device, null);
        ViewGroup background = activity.findViewById(R.id.theme_bg_frame);
        // The first background child is kept to show it is replaced by a new view, not reused.
        View before = background.getChildAt(0);
        ThemeManager.setCurrentTheme("s1");
        EventBus.getDefault().post(new UpdateThemeEvent());
        assertShows(activity, "s1");
        assertEquals(1, background.getChildCount());
        assertFalse(before == background.getChildAt(0));
        // A new activity built after teardown must show s1 again, which it can only get from the
        // stored name.
        device.controller.pause().stop().destroy();
        assertShows(org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get(), "s1");
    }

    /** No ready interstitial: saved and applied, then the rate dialog while rate_ok is off and 30 s have passed since the last; counters written. */
    @Test
    public void choosingDirectlyThenRateDialog() throws Exception {
        Device device = new Device(true);
        MainActivity activity = start(device, "{'_config': " + NO_INTERSTITIAL + "}");
        device.tap("icon_theme", 0);
        device.tap("com", tile(GALAXY));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(GALAXY, Prefs.prefs.getString("current_theme", null));
        assertShows(activity, GALAXY);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(1L, Prefs.getLong(COUNT, 0L));
        rate.findViewById(R.id.cancel).performClick();
        assertFalse(rate.isShowing());
        // Right after the cancel, the last-shown time is recent, so choosing s0 applies the theme
        // and shows no new dialog: the latest dialog is still the cancelled one.
        device.tap("com", tile("s0"));
        assertShows(activity, "s0");
        assertTrue(rate == ShadowDialog.getLatestDialog());
        // Moving LAST back by 31 s, just over the 30 s gap, lets the next choice show the dialog
        // again and raise COUNT to 2.
        Prefs.putLong(LAST, System.currentTimeMillis() - 31000);
        device.tap("com", tile("s2"));
        rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(2L, Prefs.getLong(COUNT, 0L));
        // After ok sets rate_ok, no dialog appears, even though the gap has passed again.
        rate.findViewById(R.id.ok).performClick();
        assertTrue(Prefs.getBoolean("rate_ok", false));
        Prefs.putLong(LAST, System.currentTimeMillis() - 31000);
        device.tap("com", tile(GALAXY));
        assertTrue(rate == ShadowDialog.getLatestDialog());
    }

    /** Rewarded ad loaded, bucket in themeReward and labels: preview and dialog in the device language or "en"; cancel restores, the other button shows the ad and keeps it. */
    @Test
    public void choosingWithRewardDialog() throws Exception {
        Device device = new Device(true);
        // Puts a themeReward range of 400 to 500 ahead of the interstitial entry and adds theme_re
        // labels for en and fr.
        MainActivity activity = start(device, "{'_config': " + NO_INTERSTITIAL.replace("'ad': {", "'ad': {'themeReward': {'from': 400, 'to': 500, 'enable': true}, ")
                + ", 'theme_re': {'en': {'desc': 'Watch', 'ok': 'Go'}, 'fr': {'desc': 'Regarder', 'ok': 'Oui'}}}");
        device.tap("icon_theme", 0);
        // Bucket 501 is just past the upper bound of 500, so no reward dialog appears: the choice
        // applies directly and the latest dialog is the rate dialog.
        Prefs.prefs.edit().putLong("user_per", 501).commit();
        device.tap("com", tile(GALAXY));
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.cancel).performClick();
        assertEquals(GALAXY, ThemeManager.getCurrentTheme().name);
        Prefs.prefs.edit().putLong("user_per", 500).commit();
        // German has no theme_re entry, so the dialog uses the en labels.
        Locale.setDefault(Locale.GERMAN);
        device.tap("com", tile("s0"));
        AlertDialog reward = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Watch", ((TextView) reward.findViewById(android.R.id.message)).getText().toString());
        // While the dialog is open, s0 is previewed but the stored theme is still galaxy.
        assertShows(activity, "s0");
        assertEquals(GALAXY, ThemeManager.getCurrentTheme().name);
        reward.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        device.settle();
        assertShows(activity, GALAXY);
        Locale.setDefault(Locale.FRENCH);
        device.tap("com", tile("s0"));
        reward = (AlertDialog) ShadowDialog.getLatestDialog();
        // The locale is reset before the assertions, so a failing assertion does not leave French
        // for later tests.
        Locale.setDefault(Locale.US);
        assertEquals("Regarder", ((TextView) reward.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Oui", reward.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        reward.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.settle();
        // The positive button shows the rewarded ad, which uses it up, and the previewed s0 is
        // kept and stored.
        assertFalse(RewardedAdManager.rewardedAd.isLoaded());
        assertEquals("s0", ThemeManager.getCurrentTheme().name);
        assertShows(activity, "s0");
    }
}
