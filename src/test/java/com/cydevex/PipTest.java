/*
 * Enters picture-in-picture with the pip button and leaves it again, checking which of the three
 * layouts is shown, and with what alpha, after each step. layouts turns all three states into one
 * string so a whole state is compared in one assertion.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PipTest {
    /** Visibility and alpha of the full screen, the normal and the traffic PiP layouts. */
    static String layouts(MainActivity activity) {
        StringBuilder out = new StringBuilder();
        for (int id : new int[] {R.id.full_screen, R.id.pip_screen_normal, R.id.pip_screen_traffic}) {
            View view = activity.findViewById(id);
            out.append(view.getVisibility() == View.VISIBLE ? "shown " : "gone ").append(view.getAlpha()).append(' ');
        }
        // The format is "shown" or "gone" followed by the alpha, for each view in the order full,
        // normal, traffic. For example: shown 1.0 gone 0.0 gone 1.0.
        return out.toString().trim();
    }

    @Test
    public void pipFadesNormalLayoutInAndBack() {
        Device device = new Device(true);
        MainActivity activity = device.start();

        device.tap("pip", 0);
        assertTrue(activity.isInPictureInPictureMode());
        // Waits a second for the fade to end. In PiP the full screen is gone at alpha 0 and the
        // normal layout is fully opaque.
        device.wait(Duration.ofSeconds(1));
        assertEquals("gone 0.0 shown 1.0 gone 1.0", layouts(activity));

        device.leavePip();
        device.wait(Duration.ofSeconds(1));
        assertFalse(activity.isInPictureInPictureMode());
        // Leaving reverses this: the normal layout fades to 0 and is hidden. The traffic layout is
        // never used and stays gone at alpha 1.
        assertEquals("shown 1.0 gone 0.0 gone 1.0", layouts(activity));
    }
}
