package app.ads;

import java.util.List;

/**
 * The key for pip is "pipA", not the field name. configAppList starts as k.k.c.d_5 and never null.
 */
public final class RemoteConfig {
    @d.f.d.u.b("ad")
    public AdConfig ad;
    @d.f.d.u.b("dot")
    public HomeStyle dot;
    @d.f.d.u.b("splashStart")
    public boolean splashStart;
    @d.f.d.u.b("themeRate")
    public boolean themeRate;
    @d.f.d.u.b("pipA")
    public boolean pip;
    @d.f.d.u.b("backToPip")
    public boolean backToPip;
    @d.f.d.u.b("configAppList_")
    public List<AppEntry> configAppList = k.k.c.d_5;
}
