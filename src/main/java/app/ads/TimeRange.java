/*
 * Gson-filled pair of long bounds read from JSON keys from and to.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

public final class TimeRange {
  @SerializedName("from")
  public long from;
  @SerializedName("to")
  public long to;
}
