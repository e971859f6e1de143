/*
 * Gson-filled pair of flags read from RemoteConfig's "dot" key.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

public final class HomeStyle {
    @SerializedName("home3D")
    public boolean home3D;
    @SerializedName("homeTheme")
    public boolean homeTheme;
}
