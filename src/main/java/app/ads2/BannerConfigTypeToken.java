/*
 * Gson TypeToken subclass that captures the Rollout type for deserialization.
 */
package app.ads2;

import app.ads.Rollout;

import com.google.gson.reflect.TypeToken;

public final class BannerConfigTypeToken extends TypeToken<Rollout> {
}
