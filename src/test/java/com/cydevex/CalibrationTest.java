/*
 * Opens calibration from the main screen through Device.tap, then checks the dialog's title, waits
 * for its image to receive a GifDrawable and checks that the positive button closes the dialog.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalibrationTest {
    @Test
    public void calibrationPlaysGifUntilOk() throws Exception {
        Device device = new Device(true);
        MainActivity activity = device.start();

        device.tap("calibration", 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // alertTitle is a framework id, which Device.find resolves after the app's own ids.
        assertEquals(activity.getString(R.string.calibrate_your_device),
                ((TextView) device.find("alertTitle", 0)).getText().toString());
        ImageView image = dialog.findViewById(R.id.calibrate);
        // The drawable arrives asynchronously, so this polls up to 200 times, 50 ms apart (ten
        // seconds), idling the looper each time so that a finished load is delivered.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            device.settle();
        }
        assertTrue(image.getDrawable() instanceof GifDrawable);

        // Closing goes through the button, as the dialog is checked only for that path.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.settle();
        assertFalse(dialog.isShowing());
    }
}
