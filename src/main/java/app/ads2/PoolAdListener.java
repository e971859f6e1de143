package app.ads2;

/**
 * Clicks and load failures of pooled AdMob ads are ignored.
 */
public final class PoolAdListener extends d.f.b.c.a.b {
    @Override
    public void o() {
    }

    @Override
    public void a(int errorCode) {
    }
}
