package app.ads2;

public final class PoolAdLoadListener implements d.f.b.c.a.n.j_2.b {
    public static final PoolAdLoadListener instance = new PoolAdLoadListener();

    @Override
    public final void a(d.f.b.c.a.n.j_2 ad) {
        k.n.b.c.d(ad, "ad");
        NativeAdPool pool = NativeAdPool.instance;
        // AdMob ads enter at priority 100, so they are polled after native ads at 50.
        NativeAdPool.adQueue.add(new k.d_2<>(100, ad));
    }
}
