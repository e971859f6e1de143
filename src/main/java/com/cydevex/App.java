/*
 * Application start-up that sets up shared helpers, the Audience Network SDK, Firebase and Remote
 * Config defaults, then, in the main process only, builds one shared splash interstitial and fills
 * the native ad pool. The order matters: CommonUtils.setRemoteConfig must run before every
 * CommonUtils.getRemoteConfig() call here, and the defaults are registered before fetchAndActivate
 * so reads before a fetch completes see them.
 */
package com.cydevex;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.ads.RemoteConfig;
import app.ads.CommonUtils;
import app.ads.RemoteConfig2;
import app.ads2.AdFlags;
import app.ads2.AdRequestLoader;
import app.ads2.NativeAdPool;
import app.sdk.audience.AudienceInitListener;
import app.compass.Compass;
import app.compass.ProcessName;
import app.prefs.Prefs;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public final class App extends Application {

    @Override public void onCreate() {
        super.onCreate();
        // Done before anything else so later code that calls CommonUtils.getAppContext() gets this
        // Application.
        CommonUtils.setAppContext(this);
        Compass.INSTANCE.initialize(this);

        // The guard skips a second initialization when the SDK is already up.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds.buildInitSettings(this).withInitListener(new AudienceInitListener()).initialize();
        }
        // Firebase must be initialized before FirebaseRemoteConfig.getInstance() below.
        com.google.firebase.FirebaseApp.initializeApp(this);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        CommonUtils.setRemoteConfig(remoteConfig);
        // Remote Config returns these values for any key the server has not supplied or that has
        // not yet been activated.
        HashMap<String, Object> defaultConfig = new HashMap<>();
        defaultConfig.put("theme_re", "");
        defaultConfig.put("auto_update", false);
        defaultConfig.put("theme_def", "world0");
        // MainActivity.onResume reads the native ad pool's two rollouts with no fallback of its own:
        // the defaults are NativeAdPool's built-in ones.
        defaultConfig.put("native_facebook", "{\"from\":0,\"to\":10000,\"enable\":true,\"key\":\"YOUR_FACEBOOK_NATIVE_PLACEMENT_ID\"}");
        defaultConfig.put("native_admob", "{\"from\":0,\"to\":10000,\"enable\":true,\"key\":\"YOUR_ADMOB_NATIVE_AD_UNIT_ID\"}");
        String packageName = getPackageName();
        // The package name picks one of two _config defaults: the qibla one lists only the splash,
        // Facebook splash and home banner rollouts and adds backToPip and pipA, while the other
        // also carries the theme rollouts.
        if (packageName.contains("qibla")) {
            defaultConfig.put("_config", "{\n" + "  \"ad\": {\n" + "    \"enable\": true,\n"
                    + "    \"splash\": {\n" + "      \"from\": 1,\n" + "      \"to\": 10000,\n"
                    + "      \"enable\": true,\n"
                    + "      \"key\": \"YOUR_ADMOB_SPLASH_UNIT_ID\"\n" + "    },\n"
                    + "    \"splashFacebook\": {\n" + "      \"from\": 1,\n"
                    + "      \"to\": 10000,\n" + "      \"enable\": true,\n"
                    + "      \"key\": \"YOUR_FB_SPLASH_PLACEMENT_ID\"\n" + "    },\n"
                    + "    \"homeBannerFacebook\": {\n" + "      \"from\": 1,\n"
                    + "      \"to\": 10000,\n" + "      \"enable\": true,\n"
                    + "      \"key\": \"YOUR_FB_HOME_BANNER_PLACEMENT_ID\"\n" + "    }\n"
                    + "  },\n" + "  \"configAppList_\": [\n" + "  ],\n" + "  \"themeRate\": true,\n"
                    + "  \"dot\": {\n" + "    \"homeTheme\": true,\n" + "    \"home3D\": true\n"
                    + "  },\n" + "  \"splashStart\": false,\n" + "  \"backToPip\": false,\n"
                    + "  \"pipA\": true\n" + "}");
        } else {
            defaultConfig.put("_config", "{"
                    + "\"ad\":{\"enable\":true,"
                    + "\"splash\":{\"from\":1,\"to\":10000,\"enable\":true,\"key\":\"YOUR_ADMOB_SPLASH_UNIT_ID\"},"
                    + "\"splashFacebook\":{\"from\":1,\"to\":10000,\"enable\":true,\"key\":\"YOUR_FB_SPLASH_PLACEMENT_ID\"},"
                    + "\"homeBannerFacebook\":{\"from\":1,\"to\":10000,\"enable\":true,\"key\":\"YOUR_FB_HOME_BANNER_PLACEMENT_ID\"},"
                    + "\"themeReward\":{\"from\":1,\"to\":0,\"enable\":true,\"key\":\"YOUR_ADMOB_THEME_REWARD_UNIT_ID\"},"
                    + "\"themeNative\":{\"from\":1,\"to\":1,\"enable\":true,\"key\":\"YOUR_ADMOB_THEME_NATIVE_UNIT_ID\"},"
                    + "\"themeNativeFacebook\":{\"from\":1,\"to\":10000,\"enable\":true,\"key\":\"YOUR_FB_THEME_NATIVE_PLACEMENT_ID\"}"
                    + "},"
                    + "\"configAppList\":[],"
                    + "\"themeRate\":true,\"dot\":{\"homeTheme\":true,\"home3D\":true},"
                    + "\"splashStart\":false"
                    + "}");
        }
        // None of these Remote Config tasks is awaited, so code further down may read values
        // before the fetched ones are active.
        CommonUtils.getRemoteConfig().setDefaultsAsync(defaultConfig);
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // A zero interval lets every fetch go to the server instead of being served from the local
        // cache.
        builder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings build = builder.build();
        CommonUtils.getRemoteConfig().setConfigSettingsAsync(build);
        CommonUtils.getRemoteConfig().fetchAndActivate();
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
        // Ads are only set up in the main process
        if (!ProcessName.getProcessName().contains(":")) {
            CommonUtils.setAppContext(CommonUtils.getAppContext());

            // The single interstitial is stored in CommonUtils.adHelper for other code to use.
            InterstitialAd adHelper = new InterstitialAd(this);
            // Stays empty unless every link from the config to the splash key is non-null, so
            // setAdUnitId never gets null here.
            String backupKey = "";
            RemoteConfig appConfig = RemoteConfig2.getConfig();
            if (appConfig != null && appConfig.ad != null
                    && appConfig.ad.splashAd != null && appConfig.ad.splashAd.key != null)
                backupKey = appConfig.ad.splashAd.key;
            // Without a configured splash key this sets an empty ad unit id rather than leaving it
            // unset.
            adHelper.setAdUnitId(backupKey);
            CommonUtils.adHelper = adHelper;
            // The listener is attached after the instance is published, so it applies to whatever
            // loads are started through CommonUtils.adHelper.
            adHelper.setAdListener(new AdRequestLoader());
            if (AdFlags.isQibla()) {
                // Records in Prefs, under "_kaaba", that this is a qibla build.
                Prefs.putBoolean("_kaaba", true);
            }
            // Runs after the native_facebook and native_admob defaults are registered above.
            NativeAdPool.instance.fillQueue();
        }
        // This block sits outside the main-process check, so it runs in every process.
        d.d.a.b.a sdk = new d.d.a.b.a();
        sdk.a(true);
        sdk.a(this, "YOUR_ANALYTICS_API_KEY");
    }
}
