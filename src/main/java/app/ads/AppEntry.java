/*
 * Data holder for one element of RemoteConfig.configAppList, filled by Gson from the JSON keys
 * pkgName, desc, appName, icon, enable and ad.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

public final class AppEntry {
  @SerializedName("pkgName")
  public String pkgName;
  @SerializedName("desc")
  public String desc;
  @SerializedName("appName")
  public String appName;
  @SerializedName("icon")
  public String icon;
  @SerializedName("enable")
  public boolean enable;
  @SerializedName("ad")
  public boolean ad;
}
