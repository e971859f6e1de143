package app.ads2;

import app.ads.Rollout;

/**
 * Subclassing with Rollout keeps the type argument available at runtime via the superclass.
 */
public final class BannerConfigTypeToken extends d.f.d.w.a<Rollout> {
}
