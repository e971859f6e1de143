/*
 * Receives the Audience Network SDK's initialization result and logs its success flag and message
 * at debug level under the AudienceNetwork tag.
 */
package app.sdk.audience;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Logs the result of the Audience Network initialization.
 */
public final class AudienceInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("AudienceNetwork", "init success=" + result.isSuccess() + " message=" + result.getMessage());
    }
}
