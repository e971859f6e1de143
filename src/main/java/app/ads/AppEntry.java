package app.ads;

/**
 * Fields are tied to the annotation key strings; renaming a field keeps its key.
 */
public final class AppEntry {
  @d.f.d.u.b("pkgName")
  public String pkgName;
  @d.f.d.u.b("desc")
  public String desc;
  @d.f.d.u.b("appName")
  public String appName;
  @d.f.d.u.b("icon")
  public String icon;
  @d.f.d.u.b("enable")
  public boolean enable;
  @d.f.d.u.b("ad")
  public boolean ad;
}
