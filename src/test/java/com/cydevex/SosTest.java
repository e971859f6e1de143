/*
 * Runs the SOS button through a Robolectric activity. The first tap must put the service in mode
 * 2, show the on icon, dim the flashlight button to 0.3 and post one notification on the "compass"
 * channel. The second tap must undo all of that and leave the torch off.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.widget.ImageView;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SosTest {
    @Test
    public void sosBlinksUntilTappedAgain() throws Exception {
        Device device = new Device(true);
        MainActivity activity = device.start();
        ImageView sos = activity.findViewById(R.id.sos);

        device.tap("sos", 0);
        assertEquals(2, device.service.get().mode);
        assertEquals(R.drawable.ic_sos_on, shadowOf(sos.getDrawable()).getCreatedFromResId());
        assertEquals(0.3f, activity.findViewById(R.id.flash_light).getAlpha(), 0f);
        assertEquals(1, device.notifications());
        assertNotNull(device.app.getSystemService(NotificationManager.class).getNotificationChannel("compass"));
        // Polls up to 100 times at 50 ms (about 5 s), calling settle each round, and stops after
        // three torch changes; three flips show a repeating blink, not one switch.
        int switches = 0;
        boolean lit = device.torchOn();
        for (int i = 0; i < 100 && switches < 3; i++) {
            Thread.sleep(50);
            device.settle();
            if (device.torchOn() != lit) {
                lit = !lit;
                switches++;
            }
        }
        assertTrue(switches >= 3);

        device.tap("sos", 0);
        assertEquals(0, device.service.get().mode);
        assertEquals(R.drawable.ic_sos_off, shadowOf(sos.getDrawable()).getCreatedFromResId());
        assertFalse(device.torchOn());
        assertEquals(0, device.notifications());
    }
}
