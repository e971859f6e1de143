package app.ads2;

import app.ads.CommonUtils;

/**
 * Requests a fresh ad on the shared helper, and does nothing if it is unset.
 */
public final class AdRequestLoader extends d.f.b.c.a.b {
    @Override
    public void a() {
        d.f.b.c.a.i_2 adHelper = CommonUtils.adHelper;
        if (adHelper != null) {
            adHelper.a(new d.f.b.c.a.d_2.a().a());
        }
    }
}
