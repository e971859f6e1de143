package app.ads2;

/**
 * Stores every loaded native ad in NativeAdLoader.loadedAd, replacing any earlier one.
 */
public final class AdLoadedListener implements d.f.b.c.a.n.j_2.b {
    public static final AdLoadedListener INSTANCE = new AdLoadedListener();

    @Override
    public final void a(d.f.b.c.a.n.j_2 ad) {
        k.n.b.c.d(ad, "ad");
        ad.toString();
        NativeAdLoader.loadedAd = ad;
    }
}
