/*
 * Holds the ok, cancel and description texts that Gson fills from the JSON keys ok, cancel and
 * desc.
 */
package app.compass2;

import com.google.gson.annotations.SerializedName;

public final class DialogLabels {

    @SerializedName("ok")
    public String okText;

    @SerializedName("cancel")
    public String cancelText;

    @SerializedName("desc")
    public String description;

    public DialogLabels() {
    }
}
