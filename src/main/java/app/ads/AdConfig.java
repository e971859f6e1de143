/*
 * Gson binds the "ad" object of the JSON config onto these public fields by the names in each
 * @SerializedName; a key missing from the JSON leaves its field at its initial value.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

public final class AdConfig {

    /**
     * Gson builds this class through its implicit no-argument constructor, so the field keeps true
     * when "enable" is absent.
     */
    @SerializedName("enable") public boolean enabled = true;
    @SerializedName("splash") public Rollout splashAd;
    @SerializedName("splashFacebook") public Rollout splashFacebookAd;
    @SerializedName("homeBannerFacebook") public Rollout homeBannerFacebookAd;
    @SerializedName("themeReward") public Rollout themeRewardAd;
    @SerializedName("themeNative") public Rollout themeNativeAd;
    @SerializedName("themeNativeFacebook") public Rollout themeNativeFacebookAd;
    @SerializedName("themeSplashInterstitialFacebook") public Rollout themeSplashInterstitialFacebookAd;
    /**
     * Unlike the fields above, this one uses TimeRange rather than Rollout; neither _config
     * default registered in App sets "exitRate", so it stays null when only those defaults apply.
     */
    @SerializedName("exitRate") public TimeRange exitRate;

}
