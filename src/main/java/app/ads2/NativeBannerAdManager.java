/*
 * Renders a Facebook native banner ad into the activity's facebook_banner_frame, styled from the
 * current theme. renderBanner reads the static activity and bannerAd fields, and onAdLoaded calls
 * it. It draws only when ads are enabled, the ad is loaded and the user is in bucket C. Text and
 * borders use the theme's primary color. The button fill is a translucent color built from the
 * primary color's opposite hue and a lightness shifted by one half.
 */
package app.ads2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;

import app.compass.ExperimentGroupsKt;
import app.theme.AdThemePalette;
import app.theme.ThemeManager;

import com.direction.compass.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import kotlin.jvm.internal.Intrinsics;

public final class NativeBannerAdManager implements NativeAdListener {
    public static final NativeBannerAdManager instance = new NativeBannerAdManager();

    public static Activity activity;
    public static NativeBannerAd bannerAd;

    /**
     * Banner height variant passed to NativeBannerAdView.render; set to HEIGHT_50 when the class
     * loads.
     */
    public static NativeBannerAdView.Type bannerType;

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        renderBanner();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    public final void renderBanner() {
        if (!AdFlags.isNoAds()) {
            if (activity != null) {
                NativeAdBase loadedAd = bannerAd;
                if (loadedAd != null && loadedAd.isAdLoaded() && ExperimentGroupsKt.isBucketC()) {
                    Activity host = activity;
                    if (host == null) {
                        // throwNpe fires if activity became null between the earlier check and
                        // this read.
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        FrameLayout bannerFrame = (FrameLayout) host.findViewById(R.id.facebook_banner_frame);
                        if (bannerFrame == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            // Clears any earlier banner so repeated renders do not stack views in
                            // the frame.
                            bannerFrame.removeAllViews();
                            AdThemePalette palette = ThemeManager.getCurrentTheme();
                            float[] hsl = new float[3];
                            ColorUtils.colorToHSL(palette.primaryColor, hsl);
                            // The background is transparent (color 0), and every text and border
                            // color is the theme's primary color.
                            NativeAdViewAttributes adAttributes = (new NativeAdViewAttributes()).setBackgroundColor(0).setTitleTextColor(palette.primaryColor).setDescriptionTextColor(palette.primaryColor).setButtonBorderColor(palette.primaryColor).setButtonTextColor(palette.primaryColor);
                            float[] complimentHsl = new float[3];
                            ColorUtils.colorToHSL(palette.primaryColor, complimentHsl);
                            // complimentHsl[0] is shifted by 180 and wrapped to [0, 360); for
                            // example, 30 becomes 210 and 200 becomes 20.
                            complimentHsl[0] = (float)((complimentHsl[0] + 180) % 360);
                            // Lightness is raised by 0.5 and wrapped into [0, 1) at a scale of
                            // 10000: 0.3 becomes 0.8, and 0.7 becomes about 0.2.
                            complimentHsl[2] = (float)((complimentHsl[2] + 0.5F) * (float)10000 % (float)10000) / (float)10000;
                            float hue = complimentHsl[0];
                            // Standard HSL-to-RGB terms: c is chroma, x is the middle component
                            // and m is the offset added to all three channels.
                            float c = complimentHsl[1] * (1.0F - Math.abs(2.0F * complimentHsl[2] - 1.0F));
                            float x = c * (1.0F - Math.abs(hue / 60.0F % 2.0F - 1.0F));
                            float m = complimentHsl[2] - 0.5F * c;
                            int red = 0;
                            int green = 0;
                            int blue = 0;
                            // The integer hue sector picks which channel gets c and which gets x.
                            // For example, saturation 1, lightness 0.3 and hue 30 become hue 210
                            // and lightness 0.8. That gives c = 0.4, x = 0.2, m = 0.6 and sector
                            // 3, so RGB is 153, 204, 255.
                            switch((int) hue / 60) {
                                case 0:
                                    red = Math.round((c + m) * 255.0F);
                                    green = Math.round((x + m) * 255.0F);
                                    blue = Math.round(m * 255.0F);
                                    break;
                                case 1:
                                    red = Math.round((x + m) * 255.0F);
                                    green = Math.round((c + m) * 255.0F);
                                    blue = Math.round(m * 255.0F);
                                    break;
                                case 2:
                                    red = Math.round(m * 255.0F);
                                    green = Math.round((c + m) * 255.0F);
                                    blue = Math.round((x + m) * 255.0F);
                                    break;
                                case 3:
                                    red = Math.round(m * 255.0F);
                                    green = Math.round((x + m) * 255.0F);
                                    blue = Math.round((c + m) * 255.0F);
                                    break;
                                case 4:
                                    red = Math.round((x + m) * 255.0F);
                                    green = Math.round(m * 255.0F);
                                    blue = Math.round((c + m) * 255.0F);
                                    break;
                                case 5:
                                // Sector 6 shares sector 5's formula.
                                case 6:
                                    red = Math.round((c + m) * 255.0F);
                                    green = Math.round(m * 255.0F);
                                    blue = Math.round((x + m) * 255.0F);
                                    break;
                            }

                            // Clamped to 0–255 so a rounded channel is always in range for
                            // Color.rgb.
                            red = MathUtils.clamp(red, 0, 255);
                            green = MathUtils.clamp(green, 0, 255);
                            blue = MathUtils.clamp(blue, 0, 255);
                            // An alpha of 70 out of 255 makes the button fill translucent over the
                            // transparent background.
                            int borderComplimentColor = ColorUtils.setAlphaComponent(Color.rgb(red, green, blue), 70);
                            adAttributes = adAttributes.setButtonColor(borderComplimentColor);
                            Activity renderHost = activity;
                            NativeBannerAd ad = bannerAd;
                            if (ad == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }

                            // Added at index 0 of the frame, which was just emptied; the frame's
                            // own background is then made transparent.
                            View bannerView = NativeBannerAdView.render(renderHost, ad, bannerType, adAttributes);
                            bannerFrame.addView(bannerView, 0);
                            bannerFrame.setBackgroundColor(0);
                        }
                    }
                }
            }
        }
    }

    static {
        bannerType = NativeBannerAdView.Type.HEIGHT_50;
    }
}
