// Stand-in for Facebook Audience Network's InterstitialAd: the ad service can't be reached here; a load
// fills at once with a blank ad (reported on the main looper), and show() only reports it displayed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    /**
     * Ignores the flags and always fills on a later main-looper turn; the real ad can call onError
     * instead.
     */
    public void loadAd(EnumSet<CacheFlag> flags) {
        mainHandler.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        // A shown interstitial is used up, as with the real service.
        loaded = false;
        // Only onInterstitialDisplayed is reported; onInterstitialDismissed never comes, whereas
        // the real ad calls it when the ad is closed.
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onInterstitialDisplayed(this);
            }
        });
        return true;
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }
}
