package app.ads2;

import app.ads.Rollout;

/**
 * The concrete Rollout type argument stays readable at runtime through the generic superclass.
 */
public final class NativeConfigTypeToken extends d.f.d.w.a<Rollout> {
}
