/*
 * Static slot for the main activity; every reader null-checks it before use.
 */
package app.ads2;

import com.cydevex.main.MainActivity;

public final class ActivityHolder {
    public static MainActivity activity;
}
