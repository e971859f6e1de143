/*
 * Bottom sheet that shows the theme grid and, for users inside a remote rollout, a native ad.
 * onViewCreated clears the dialog and sheet backgrounds, wires a three-column grid to
 * ThemeAdapter, then decides on the ad using the same "user_per" bucket as ThemeClickListener's
 * reward path. Views are found through findCachedView, whose id cache is emptied in onDestroyView
 * and onDialogShown so views from an old hierarchy are not returned.
 */
package app.theme;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.direction.compass.R;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import app.ads.RemoteConfig;
import app.ads.RemoteConfig2;
import app.ads.AdConfig;
import app.ads.Rollout;
import app.ads2.CurrentAd;
import app.prefs.Prefs;
import app.res.ViewIds;
import app.sheet.BottomSheetFragment;

import java.util.HashMap;
import java.util.NoSuchElementException;

import kotlin.random.Random;
import kotlin.ranges.LongRange;

public final class ThemeFragment extends BottomSheetFragment {
    public HashMap viewCache;

    @Override
    public boolean keepDimBehind() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.theme_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AdConfig adConfig;
        boolean showNativeAd;
        // A ColorDrawable of 0 and a color with alpha 0 make the window and the
        // design_bottom_sheet container transparent; both steps are skipped when no dialog exists.
        Dialog m0 = getDialog();
        if (m0 != null) {
            Window window = m0.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog m02 = getDialog();
        if (m02 != null) {
            View findViewById = m02.findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                findViewById.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(-1, 0));
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Both lookups go through the cache; if the themes view is missing, the grid stays without
        // layout manager or adapter.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.themes);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.themes);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(new ThemeAdapter());
        }
        // A missing config, ad section or themeNativeFacebookAd rollout means no native ad.
        RemoteConfig remoteConfig2 = RemoteConfig2.getConfig();
        Rollout themeNativeFacebookAd = (remoteConfig2 == null || (adConfig = remoteConfig2.ad) == null) ? null : adConfig.themeNativeFacebookAd;
        if (themeNativeFacebookAd != null) {
            long from = themeNativeFacebookAd.from;
            long to = themeNativeFacebookAd.to;
            long userPercent = Prefs.prefs.getLong("user_per", -1L);
            // Draws and stores the bucket on first use, so whichever of this screen or a theme tap
            // runs first fixes it for both.
            if (userPercent < 0L) {
                // Stable per-user bucket between 0 and 10000 used for rollouts.
                LongRange range = new LongRange(0L, 10000L);
                Random.Default defaultRandom = Random.Default;
                try {
                    userPercent = kotlin.random.RandomKt.nextLong(defaultRandom, range);
                } catch (IllegalArgumentException e) {
                    throw new NoSuchElementException(e.getMessage());
                }
                Prefs.prefs.edit().putLong("user_per", userPercent).apply();
            }
            // Inclusive range check: with from 2000 and to 8000, buckets 2000 through 8000 show
            // the ad.
            showNativeAd = themeNativeFacebookAd.enable && from <= userPercent && to >= userPercent;
        } else {
            showNativeAd = false;
        }
        if (showNativeAd) {
            // The shared CurrentAd.ad must exist, not be invalidated, and be a NativeAd for the
            // cast below.
            Ad ad = CurrentAd.ad;
            if (ad != null && !ad.isAdInvalidated()) {
                View render = NativeAdView.render(getContext(), (NativeAd) CurrentAd.ad);
                Resources system = Resources.getSystem();
                // Height is 300 dp in pixels from the system display density; at density 2.75 it
                // is (int) 825.0 = 825 px.
                int i = (int) (system.getDisplayMetrics().density * ((float) 300));
                FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.ad_c);
                if (frameLayout != null) {
                    // Width -1 is MATCH_PARENT, so the rendered ad spans the ad_c container.
                    frameLayout.addView(render, new ViewGroup.LayoutParams(-1, i));
                }
            }
        }
    }

    /**
     * Lookups are cached by id. A null result is re-queried on the next call. While getView() is null this
     * returns null and caches nothing.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            // Cached views belong to the destroyed hierarchy; clearing makes the next lookup query
            // the new view.
            this.viewCache.clear();
        }
    }

    @Override
    public void onDialogShown() {
        if (this.viewCache != null) {
            // Cleared when the dialog is shown too, so lookups then go to the current view tree.
            this.viewCache.clear();
        }
    }
}
