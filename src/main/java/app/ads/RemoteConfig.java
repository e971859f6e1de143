package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The key for pip is "pipA", not the field name. configAppList starts as CollectionsKt.emptyList() and never null.
 */
public final class RemoteConfig {
    @SerializedName("ad")
    public AdConfig ad;
    @SerializedName("dot")
    public HomeStyle dot;
    @SerializedName("splashStart")
    public boolean splashStart;
    @SerializedName("themeRate")
    public boolean themeRate;
    @SerializedName("pipA")
    public boolean pip;
    @SerializedName("backToPip")
    public boolean backToPip;
    @SerializedName("configAppList_")
    public List<AppEntry> configAppList = CollectionsKt.emptyList();
}
