/*
 * Exercises the flashlight through FlashlightService: taps on flash_light in MainActivity, torch
 * changes made outside the app, the service's binder in both directions, repeated start-command
 * actions and TorchHandler with a cleared controller reference. Assertions read the service's mode
 * field directly: 0 goes with the torch off and 1 with it lit, and the checked mode returns 2
 * whatever the torch shows. Most tests need only the service, so they build Device(false) and
 * never start the activity.
 */
package com.cydevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.compass.service.FlashlightService;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.view.View;
import app.compass.CompassClient;
import app.compass.CompassService;
import app.torch.TorchController;
import app.torch.TorchHandler;
import com.cydevex.main.MainActivity;
import com.direction.compass.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {
    /** What a client heard: onTorchOn, onSosOn, onOff. */
    static final class Client extends CompassClient.Stub {
        /**
         * Arrays.toString of these counters gives the strings, such as "[1, 3, 2]", that the
         * assertions compare.
         */
        final int[] calls = new int[3];
        public void onTorchOn() { calls[0]++; }
        public void onSosOn() { calls[1]++; }
        public void onOff() { calls[2]++; }
    }

    @Test
    public void flashLightSwitchesTorchAndButtonFollowsService() throws Exception {
        Device device = new Device(true);
        MainActivity activity = device.start();
        View button = activity.findViewById(R.id.flash_light);
        // 0.3 is the dimmed alpha for off, and 1 is lit.
        assertEquals(0.3f, button.getAlpha(), 0f);

        device.tap("flash_light", 0);
        // Delayed tasks posted by the tap run within these three seconds of looper time before the
        // torch and button are checked.
        device.wait(Duration.ofSeconds(3));
        assertTrue(device.torchOn());
        assertEquals(1, device.service.get().mode);
        assertEquals(1f, button.getAlpha(), 0f);
        NotificationManager manager = device.app.getSystemService(NotificationManager.class);
        // The first posted notification is the one checked for its channel.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("compass", shown.getChannelId());

        device.tap("flash_light", 0);
        assertFalse(device.torchOn());
        assertEquals(0.3f, button.getAlpha(), 0f);
        assertEquals(0, device.notifications());

        // The notification's stop action; only the service's call back to the client dims the button.
        device.tap("flash_light", 0);
        // Sends the notification action's PendingIntent as the system would; settle() then runs
        // the service start it caused.
        shadowOf(manager).getAllNotifications().get(0).actions[0].actionIntent.send();
        device.settle();
        assertFalse(device.torchOn());
        assertEquals(0, device.service.get().mode);
        assertEquals(0.3f, button.getAlpha(), 0f);
        assertEquals(0, device.notifications());
    }

    @Test
    public void torchSwitchedOutsideIsReconciled() throws Exception {
        Device device = new Device(true);
        MainActivity activity = device.start();
        CameraManager camera = device.app.getSystemService(CameraManager.class);

        camera.setTorchMode("0", true);
        // After pause and resume, the service reports mode 1 for a torch turned on outside the
        // app.
        device.controller.pause().resume();
        device.settle();
        assertEquals(1, device.service.get().mode);

        camera.setTorchMode("0", false);
        // No app action is involved; two seconds of looper time are enough for an outside change
        // to reach both the service mode and the button.
        device.wait(Duration.ofSeconds(2));
        assertEquals(0, device.service.get().mode);
        assertEquals(0.3f, activity.findViewById(R.id.flash_light).getAlpha(), 0f);

        camera.setTorchMode("0", true);
        device.wait(Duration.ofSeconds(2));
        assertEquals(1, device.service.get().mode);
        assertEquals(1f, activity.findViewById(R.id.flash_light).getAlpha(), 0f);
    }

    @Test
    public void binderCodesReachTheSameMethodsBothWays() throws Exception {
        FlashlightService service = new Device(false).service.get();
        // A proxy over the service's own binder sends each call through its transaction code, so
        // this checks without any IPC that both sides map codes to the same methods.
        CompassService remote = new CompassService.Stub.Proxy(service.binder);
        Client client = new Client();
        remote.register(client);
        assertSame(client, service.callback);
        service.mode = 2;
        assertEquals(2, remote.getMode());
        assertEquals(2, remote.getCheckedMode());
        remote.stop();
        assertNull(service.callback);

        // A proxy over the client stub. One onTorchOn, two onOff and three onSosOn calls must land
        // in counters 0, 2 and 1, which gives [1, 3, 2].
        CompassClient back = new CompassClient.Stub.Proxy(client);
        back.onTorchOn();
        back.onOff();
        back.onOff();
        back.onSosOn();
        back.onSosOn();
        back.onSosOn();
        assertEquals("[1, 3, 2]", java.util.Arrays.toString(client.calls));
    }

    @Test
    public void checkedModeCorrectsModeByTorch() throws Exception {
        FlashlightService service = new Device(false).service.get();
        CameraManager camera = service.getSystemService(CameraManager.class);
        service.flashlight.isTorchOn();
        int[] modes = {0, 1, 2};
        int[] lit = new int[3];
        int[] dark = new int[3];
        // For each mode the torch is lit, then darkened. Modes 0 and 1 follow the torch (1 when
        // lit, 0 when dark), while 2 comes back unchanged.
        for (int i = 0; i < 3; i++) {
            service.mode = modes[i];
            camera.setTorchMode("0", true);
            lit[i] = service.binder.getCheckedMode();
            camera.setTorchMode("0", false);
            dark[i] = service.binder.getCheckedMode();
        }
        assertEquals("[1, 1, 2]", java.util.Arrays.toString(lit));
        assertEquals("[0, 0, 2]", java.util.Arrays.toString(dark));
    }

    @Test
    public void repeatedActionsAreIgnored() {
        Device device = new Device(false);
        Client client = new Client();
        device.service.get().binder.register(client);
        // Starting from off: off is ignored, on fires onTorchOn, the second on is ignored, off
        // fires onOff, the next off is ignored and sos fires onSosOn.
        for (String action : new String[] {".off", ".on", ".on", ".off", ".off", ".sos"}) {
            device.service.withIntent(new Intent(action)).startCommand(0, 0);
        }
        Thread first = device.service.get().sosThread;
        device.service.withIntent(new Intent(".sos")).startCommand(0, 0);
        // The same thread shows that the second sos neither restarted nor replaced the running
        // pattern.
        assertSame(first, device.service.get().sosThread);
        device.service.withIntent(new Intent(".off")).startCommand(0, 0);
        // The final off adds the second onOff, giving [1, 1, 2].
        assertEquals("[1, 1, 2]", java.util.Arrays.toString(client.calls));
    }

    /** SOS, torch, then SOS again within one step: only the new pattern runs. */
    @Test
    public void sosAfterTorchRunsOnePattern() throws Exception {
        Device device = new Device(false);
        device.service.withIntent(new Intent(".sos")).startCommand(0, 0);
        Thread first = device.service.get().sosThread;
        // The test thread sleeps while the pattern runs on its own thread, so the torch and second
        // sos land inside its first step.
        Thread.sleep(100); // within the pattern's first step
        device.service.withIntent(new Intent(".on")).startCommand(0, 0);
        device.service.withIntent(new Intent(".sos")).startCommand(0, 0);
        // The join is bounded at 2 s; the first thread must have ended, so only one pattern is
        // left running.
        first.join(2000);
        assertFalse(first.isAlive());
        // Stops the new pattern so its thread does not outlive the test.
        device.service.withIntent(new Intent(".off")).startCommand(0, 0);
    }

    /** A message queued for a collected controller is skipped. */
    @Test
    public void torchMessagesForACollectedControllerAreSkipped() {
        TorchHandler handler = new TorchHandler(new TorchController(new Device(false).app));
        // Clearing the reference leaves the handler with no controller, as if it had been
        // collected; dispatching both message codes must return without throwing.
        handler.controllerRef.clear();
        handler.dispatchMessage(handler.obtainMessage(1));
        handler.dispatchMessage(handler.obtainMessage(0));
    }
}
