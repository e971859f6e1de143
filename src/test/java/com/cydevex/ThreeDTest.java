/*
 * Checks the _3d toggle under Robolectric: turning it on brightens the button and lets the second
 * sensor value tilt and scale the main frame and the pip frame, and turning it off flattens them.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.compass.Compass;
import app.prefs.Prefs;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreeDTest {
    /** _3d turns 3D on (alpha 1, counted, dot gone); with pitch below 0 the frames tilt and scale; off again goes flat. */
    @Test
    public void toggleTiltsFrame() {
        Device device = new Device(true);
        MainActivity activity = device.start();
        View button = activity.findViewById(R.id._3d);
        View dot = activity.findViewById(R.id._3d_dot);
        View tf = activity.findViewById(R.id.tf);
        View pipTf = activity.findViewById(R.id.pip_screen_normal).findViewById(R.id.tf_pip);
        // Alpha 0.6 marks 3D as off.
        assertEquals(0.6f, button.getAlpha(), 0f);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue(device.tap("_3d", 0));
        assertTrue(Compass.active);
        assertEquals(1f, button.getAlpha(), 0f);
        assertEquals(1, Prefs.getLong("__okakod324909__3d_dot_kdasopdkop3q", 0));
        assertEquals(View.GONE, dot.getVisibility());
        // A second value of -45 gives a tilt of 15° (a third of 45), scale 1.15 and a shift up by
        // 0.15 of the frame height; the pip frame scales only to 1.05.
        device.sensor(10, -45, 0);
        assertEquals(15f, tf.getRotationX(), 1e-4f);
        assertEquals(1.15f, tf.getScaleX(), 1e-4f);
        assertEquals(-0.15f * tf.getHeight(), tf.getTranslationY(), 1e-3f);
        assertEquals(1.05f, pipTf.getScaleY(), 1e-4f);
        // -120 gives 80/3, about 26.7°, not 40°, so the tilt is capped as if the value stopped at
        // -80.
        device.sensor(11, -120, 0);
        assertEquals(80f / 3, tf.getRotationX(), 1e-4f);
        // Alpha is set to a wrong value by hand, so pause and resume must restore 1 from the 3D
        // state.
        button.setAlpha(0.5f);
        device.controller.pause().resume();
        assertEquals(1f, button.getAlpha(), 0f);
        assertTrue(device.tap("_3d", 0));
        assertFalse(Compass.active);
        assertEquals(0.6f, button.getAlpha(), 0f);
        // With 3D off, a value that tilted the frame before leaves it flat and unscaled.
        device.sensor(12, -45, 0);
        assertEquals(0f, tf.getRotationX(), 0f);
        assertEquals(1f, tf.getScaleX(), 0f);
    }
}
