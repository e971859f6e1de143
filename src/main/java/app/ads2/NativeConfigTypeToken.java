/*
 * Gson TypeToken subclass capturing Rollout as a type for deserialization.
 */
package app.ads2;

import app.ads.Rollout;

import com.google.gson.reflect.TypeToken;

public final class NativeConfigTypeToken extends TypeToken<Rollout> {
}
