/*
 * Recolors the main screen when an observed palette value changes: onChanged takes each palette
 * field and pushes it onto views of the MainActivity given at construction, then swaps the
 * background layout and finally asks the shared native banner manager to render. Views are found
 * in two ways, directly through the activity's _$_findCachedViewById with ViewIds keys, or through
 * findViewById on the full_screen view with R.id keys. Every lookup assumes the view exists and
 * has the cast type, so the main layout must be in place before a palette arrives.
 */
package app.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cydevex.main.MainActivity;
import com.direction.compass.R;

import app.ads2.NativeBannerAdManager;
import app.res.ViewIds;

import androidx.lifecycle.Observer;

/**
 * Applies a newly selected theme palette to the views of the main screen.
 */
public final class ThemeObserver implements Observer<AdThemePalette> {

    /**
     * The activity whose views are recolored; it is set once in the constructor, and every lookup
     * in onChanged goes through it.
     */
    public final MainActivity activity;

    public ThemeObserver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing for a null palette, so the screen keeps the colors last applied. For a non-null
     * palette, any lookup that returns null or a view of another type stops the method with an
     * exception, leaving the views before it recolored and those after it unchanged.
     */
    @Override
    public void onChanged(AdThemePalette o) {
        AdThemePalette adThemePalette = (AdThemePalette) o;
        if (adThemePalette != null) {
            // The six views up to ball are looked up inside the full_screen view with R.id keys,
            // so they must be descendants of it; the compass gets a whole new drawable, the others
            // a color.
            AppCompatImageView compass = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.full_screen).findViewById(R.id.compass);
            compass.setImageResource(adThemePalette.compassDrawable);
            TextView direction_text = (TextView) activity._$_findCachedViewById(ViewIds.full_screen).findViewById(R.id.direction_text);
            direction_text.setTextColor(adThemePalette.primaryColor);
            TextView direction_text2 = (TextView) activity._$_findCachedViewById(ViewIds.full_screen).findViewById(R.id.direction_text2);
            direction_text2.setTextColor(adThemePalette.primaryColor);
            AppCompatImageView s = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.full_screen).findViewById(R.id.s);
            s.setColorFilter(adThemePalette.primaryColor);
            AppCompatImageView cross = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.full_screen).findViewById(R.id.cross);
            cross.setColorFilter(adThemePalette.accentColor);
            AppCompatImageView ball = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.full_screen).findViewById(R.id.ball);
            // ball does not get the plain accent color like cross does. It gets the result of
            // ColorUtils.setAlphaComponent applied to the accent color and 150.
            ball.setColorFilter(androidx.core.graphics.ColorUtils.setAlphaComponent(adThemePalette.accentColor, 150));
            // The banner frame's alpha is 0.8 for every palette; only its text and ad icon follow
            // the primary color.
            FrameLayout banner_frame = (FrameLayout) activity._$_findCachedViewById(ViewIds.banner_frame);
            banner_frame.setAlpha(0.8f);
            TextView banner_title = (TextView) activity._$_findCachedViewById(ViewIds.banner_title);
            banner_title.setTextColor(adThemePalette.primaryColor);
            AppCompatImageView banner_ic_ad = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.banner_ic_ad);
            banner_ic_ad.setColorFilter(adThemePalette.primaryColor);
            TextView banner_desc = (TextView) activity._$_findCachedViewById(ViewIds.banner_desc);
            banner_desc.setTextColor(adThemePalette.primaryColor);
            // From here to app_arrow each icon and text takes the primary color; only cross and
            // ball above use the accent color.
            AppCompatImageView flash_ic = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.flash_light);
            flash_ic.setColorFilter(adThemePalette.primaryColor);
            AppCompatImageView theme_ic = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.icon_theme);
            theme_ic.setColorFilter(adThemePalette.primaryColor);


            AppCompatImageView level_2 = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.level_2);
            level_2.setColorFilter(adThemePalette.primaryColor);
            AppCompatImageView level_2_ball0 = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.level_2_ball0);
            level_2_ball0.setColorFilter(adThemePalette.primaryColor);
            AppCompatImageView level_2_ball1 = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.level_2_ball1);
            level_2_ball1.setColorFilter(adThemePalette.primaryColor);
            AppCompatImageView sos = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.sos);
            sos.setColorFilter(adThemePalette.primaryColor);
            AppCompatImageView pip_ic = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.pip);
            pip_ic.setColorFilter(adThemePalette.primaryColor);
            AppCompatImageView nav_ic = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.nav);
            nav_ic.setColorFilter(adThemePalette.primaryColor);

            AppCompatImageView _3d_ic = (AppCompatImageView) activity._$_findCachedViewById(ViewIds._3d);
            _3d_ic.setColorFilter(adThemePalette.primaryColor);
            AppCompatImageView calibration_ic = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.calibration);
            calibration_ic.setColorFilter(adThemePalette.primaryColor);

            AppCompatImageView ic_sunrise = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.ic_sunrise);
            ic_sunrise.setColorFilter(adThemePalette.primaryColor);
            AppCompatImageView ic_sunset = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.ic_sunset);
            ic_sunset.setColorFilter(adThemePalette.primaryColor);
            TextView sunrise_time = (TextView) activity._$_findCachedViewById(ViewIds.sunrise_time);
            sunrise_time.setTextColor(adThemePalette.primaryColor);
            TextView sunset_time = (TextView) activity._$_findCachedViewById(ViewIds.sunset_time);
            sunset_time.setTextColor(adThemePalette.primaryColor);

            AppCompatImageView app_arrow = (AppCompatImageView) activity._$_findCachedViewById(ViewIds.app_arrow);
            app_arrow.setColorFilter(adThemePalette.primaryColor);


            // Replace the theme background with the palette's layout
            FrameLayout theme_bg_frame = (FrameLayout) activity._$_findCachedViewById(ViewIds.theme_bg_frame);
            // The new view is inflated against theme_bg_frame with attachToRoot false, so the
            // frame's layout params apply to it but it is not yet a child; removeAllViews then
            // clears the previous background before addView, so repeated palette changes leave
            // exactly one background child instead of stacking them.
            LayoutInflater from = LayoutInflater.from(theme_bg_frame.getContext());
            FrameLayout theme_bg_frame1 = (FrameLayout) activity._$_findCachedViewById(ViewIds.theme_bg_frame);
            View inflate = from.inflate(adThemePalette.backgroundLayout, theme_bg_frame1, false);
            ((FrameLayout) activity._$_findCachedViewById(ViewIds.theme_bg_frame)).removeAllViews();
            ((FrameLayout) activity._$_findCachedViewById(ViewIds.theme_bg_frame)).addView(inflate);
            // Runs last, after all recoloring; NativeBannerAdManager.instance must be non-null at
            // this point or the call throws.
            NativeBannerAdManager.instance.renderBanner();

        }
    }
}
