/*
 * Sends one set of system-bar insets from the activity root down the view tree. It then reads back
 * the padding on the compass screen and the splash frame, and the static InsetStore value.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import app.ads.InsetStore;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsetsTest {
    /** The system bars' insets pad the compass screen and the splash, and the bottom one is kept for the snackbar. */
    @Test
    public void insetsPadScreenAndSplash() {
        Device device = new Device(true);
        MainActivity activity = device.start();
        // Left 3, top 24, right 5, bottom 48. Each side has a different value, so each assertion
        // shows which side was applied.
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(3, 24, 5, 48)).build();
        activity.findViewById(R.id.compass_app_root).dispatchApplyWindowInsets(insets);
        for (int id : new int[] {R.id.full_screen, R.id.ad_splash_frame}) {
            View view = activity.findViewById(id);
            assertEquals(24, view.getPaddingTop());
            assertEquals(48, view.getPaddingBottom());
            // Side insets are not applied: left padding stays 0 although the left inset is 3.
            assertEquals(0, view.getPaddingLeft());
        }
        assertEquals(48, InsetStore.bottomInset);
    }
}
