/*
 * Dialog click listener that ignores clicks; holding no state, its static instance can be shared.
 */
package app.ads;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
