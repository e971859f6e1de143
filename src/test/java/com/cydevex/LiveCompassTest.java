/*
 * Feeds orientation readings through Device.sensor and checks what the compass screen does with
 * them: needle rotation, degree text, direction name, the bubble ball and the two level balls. As
 * the assertions read them, the three arguments are azimuth, pitch and roll. One test restarts the
 * activity under different default locales to see where names come from. Another calls
 * Compass.instance directly to check the naming and normalizing rules.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import app.compass.Compass;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveCompassTest {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A reading turns the needle, writes degrees and name (also in the PiP layout), moves the balls. */
    @Test
    public void readingTurnsNeedleAndMovesBalls() {
        Device device = new Device(true);
        MainActivity activity = device.start();
        View full = activity.findViewById(R.id.full_screen);
        device.sensor(45, 0, 0);
        // The needle turns against the azimuth so that north stays put on screen: 45 gives -45.
        assertEquals(-45f, full.findViewById(R.id.compass).getRotation(), 0f);
        assertEquals("45\u00b0", text(full, R.id.direction_text));
        assertEquals("NE", text(full, R.id.direction_text2));
        assertEquals("NE\n45\u00b0", text(activity.findViewById(R.id.pip_screen_normal), R.id.direction_text));
        int radius = Compass.radius;
        device.sensor(200, -30, 10);
        assertEquals("S", text(full, R.id.direction_text2));
        View ball = full.findViewById(R.id.ball);
        // Roll moves the ball sideways and pitch moves it vertically, scaled so that 45 degrees
        // reaches the radius. With radius 90, roll 10 gives 20 and pitch -30 gives -60.
        assertEquals((int) (10f / 45 * radius), ball.getTranslationX(), 0f);
        assertEquals((int) (-30f / 45 * radius), ball.getTranslationY(), 0f);
        View level = activity.findViewById(R.id.level_2);
        assertEquals(-level.getHeight() / 7.8f, activity.findViewById(R.id.level_2_ball0).getTranslationY(), 1e-3f);
        assertEquals(level.getWidth() / 23.4f, activity.findViewById(R.id.level_2_ball1).getTranslationX(), 1e-3f);
        // under 0.01 degrees of azimuth the reading is dropped, pitch and roll included
        device.sensor(200.005f, 0, 0);
        assertEquals((int) (-30f / 45 * radius), ball.getTranslationY(), 0f);
        // beyond the radius the pointer is cut at the rim, keeping its direction
        device.sensor(210, 90, -90);
        // The raw offsets here are -2r and 2r, a length of 2√2·r. Cut back to length r, each
        // becomes r/√2, so radius 100 gives 70.
        int rim = (int) (2 * radius * radius / Math.sqrt(8.0 * radius * radius));
        assertEquals(-rim, ball.getTranslationX(), 0f);
        assertEquals(rim, ball.getTranslationY(), 0f);
    }

    /** Names: language with country, then language, then "values". */
    @Test
    public void directionNameLanguageOrder() {
        Device device = new Device(true);
        Locale.setDefault(Locale.CHINA);
        MainActivity activity = device.start();
        // Each step uses a new azimuth (90, then 91, then 92), so no reading falls under the 0.01
        // degree threshold and the name is always rewritten.
        device.sensor(90, 0, 0);
        assertEquals("\u4e1c", text(activity.getWindow().getDecorView(), R.id.direction_text2));
        device.controller.pause().stop();
        // The default locale is switched between stop and restart so the resumed activity uses the
        // new one.
        Locale.setDefault(new Locale("de", "AT"));
        device.controller.restart().resume();
        device.sensor(91, 0, 0);
        // A de-AT entry or a de entry would give this. xx-YY below matches neither and gets the
        // default name.
        assertEquals("O", text(activity.getWindow().getDecorView(), R.id.direction_text2));
        device.controller.pause().stop();
        Locale.setDefault(new Locale("xx", "YY"));
        device.controller.restart().resume();
        device.sensor(92, 0, 0);
        assertEquals("E", text(activity.getWindow().getDecorView(), R.id.direction_text2));
    }

    /** Nearest of eight points, the earlier one on a tie, distances not wrapping; the remainder keeps its sign. */
    @Test
    public void orientationNameAndNormalizeRules() {
        new Device(true);
        Compass c = Compass.instance;
        // 22.5 is equally far from N at 0 and NE at 45, and the tie goes to N. 22.6 is nearer NE.
        assertEquals("N", c.getOrientationName(22.5f));
        assertEquals("NE", c.getOrientationName(22.6f));
        // Distances do not wrap. 359 is 44 from NW at 315 but 359 from N, so NW wins. -30 is 30
        // from N.
        assertEquals("NW", c.getOrientationName(359f));
        assertEquals("N", c.getOrientationName(-30f));
        // The result keeps the input's sign: -370 gives -10, not 350.
        assertEquals(-10f, c.normalizeDegrees(-370f), 0f);
        assertEquals(10f, c.normalizeDegrees(370f), 0f);
    }
}
