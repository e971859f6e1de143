/*
 * Runs the torch as a started service with three modes held in mode: off, steady torch and SOS
 * blinking. Intents with actions ".on", ".off" and ".sos" reach onStartCommand. It changes mode,
 * shows or removes the foreground notification, and drives the torch. It does this by posting
 * messages 1 and 0 to flashlightHandler, or by starting an SosThread that posts them on a timer. A
 * bound client registers one CompassClient through the binder and is told of each change. Every
 * second a StateChecker asks the binder for getCheckedMode and sends ".on" or ".off" through the
 * static helpers, so torch changes made outside the service are folded back into mode.
 */
package android.compass.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import com.direction.compass.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.compass.CompassClient;
import app.compass.CompassService;
import app.compass.notification.NotificationChannels;
import app.torch.TorchController;
import app.torch.TorchHandler;

import java.lang.ref.WeakReference;

public final class FlashlightService extends Service {
    /**
     * Current blinking thread; SosThread compares itself with this field before every step and
     * quits once it no longer matches, so replacing or nulling it ends an older thread. Volatile
     * because that thread reads it.
     */
    public volatile SosThread sosThread;
    /**
     * Single registered client; register replaces any previous one and stop clears it. Every use
     * is null-checked, so callbacks are simply skipped while none is set.
     */
    public CompassClient callback;
    public TorchController flashlight;
    /**
     * Built around flashlight in onCreate; message 1 sent here is used for torch-on steps and
     * message 0 for torch-off steps.
     */
    public TorchHandler flashlightHandler;
    /**
     * Main-thread handler that reschedules the StateChecker; onDestroy sets it to null, which ends
     * that loop.
     */
    public Handler handler;
    // 0 = off, 1 = torch on, 2 = SOS blinking
    public volatile int mode;
    public final CompassService.Stub binder = new CompassService.Stub() {
        @Override
        public void stop() {
            // Only drops the client reference; the torch and mode are left as they are.
            FlashlightService.this.callback = null;
        }

        @Override
        public int getMode() {
            return FlashlightService.this.mode;
        }

        @Override
        public void register(CompassClient compassClient) {
            FlashlightService.this.callback = compassClient;
        }

        // Reconciles mode with the torch's real state. With mode 0 but the torch lit it reports 1,
        // and with mode 1 but the torch dark it reports 0. Otherwise it returns mode unchanged, so
        // mode 2 is reported as 2 whatever the torch shows mid-blink.
        @Override
        public int getCheckedMode() {
            FlashlightService service = FlashlightService.this;
            if (service.mode == 0) {
                if (service.flashlight.isTorchOn()) {
                    return 1;
                }
            }
            FlashlightService current = FlashlightService.this;
            if (current.mode == 1) {
                if (!current.flashlight.isTorchOn()) {
                    return 0;
                }
            }
            return FlashlightService.this.mode;
        }
    };

    /**
     * Plays the pattern in a loop while the service is in mode 2. The service is held weakly, so
     * this thread does not keep a destroyed service alive, and it ends once the service is gone,
     * the mode leaves 2 or the service no longer holds this thread.
     */
    public static final class SosThread extends Thread {
        // Morse SOS: positive values keep the torch on, negative values keep it off (milliseconds)
        public int[] pattern = {200, -200, 200, -200, 200, -500, 400, -200, 400, -200, 400, -500, 200, -200, 200, -200, 200, -1300};

        public WeakReference<FlashlightService> serviceRef;

        @Override // java.lang.Thread, java.lang.Runnable
        public void run() {
            super.run();
            // Each pass plays the whole pattern once, and its sleeps add up to 5900 ms: 1500 for
            // the first six steps, 2100 for the middle six and 2300 for the last six.
            while (true) {
                FlashlightService flashlightService = this.serviceRef.get();
                if (flashlightService == null || flashlightService.mode != 2) {
                    return;
                }
                for (int duration : this.pattern) {
                    FlashlightService current = this.serviceRef.get();
                    // Checked before every step, so after mode changes or a newer thread is stored
                    // the loop exits within one step, at most the 1300 ms of the longest sleep.
                    if (current == null || current.mode != 2 || current.sosThread != this) {
                        return;
                    }
                    FlashlightService target = this.serviceRef.get();
                    // Positive steps post message 1 and negative ones post 0; this thread itself
                    // never touches the camera.
                    if (duration > 0) {
                        if (target != null) {
                            TorchHandler torchHandler = target.flashlightHandler;
                            torchHandler.sendEmptyMessage(1);
                        }
                    } else if (target != null) {
                        TorchHandler torchHandler = target.flashlightHandler;
                        torchHandler.sendEmptyMessage(0);
                    }
                    try {
                        // The sleep uses the absolute value, so -500 waits 500 ms with the torch
                        // off. An interrupt only cuts the current wait short; it is printed and
                        // the loop goes on, so interrupting does not end the thread.
                        Thread.sleep(Math.abs(duration));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public SosThread(FlashlightService flashlightService) {
            this.serviceRef = new WeakReference<>(flashlightService);
        }
    }

    /**
     * Polling task run on the service handler about once a second while the service lives. It
     * holds the service weakly and stops rescheduling itself when the service is collected or its
     * handler has been cleared by onDestroy.
     */
    public static final class StateChecker implements Runnable {
        public WeakReference<FlashlightService> serviceRef;

        public StateChecker(FlashlightService flashlightService) {
            this.serviceRef = new WeakReference<>(flashlightService);
        }

        @Override // java.lang.Runnable
        public void run() {
            if (this.serviceRef.get() == null) {
                return;
            }
            FlashlightService flashlightService = this.serviceRef.get();
            if (flashlightService != null) {
                CompassService compassService = flashlightService.binder;
                if (compassService != null) {
                    try {
                        int state = compassService.getCheckedMode();
                        // A report of 1 sends ".on", which onStartCommand ignores if mode is
                        // already 1. A report of 0 sends ".off" only while mode is not yet 0, and
                        // a report of 2 changes nothing. Example: mode is 0 but the torch reports
                        // on, so getCheckedMode returns 1 and the service moves to mode 1 with its
                        // notification.
                        if (state != 0) {
                            if (state == 1) {
                                FlashlightService.start(flashlightService);
                            }
                        } else if (flashlightService.mode != 0) {
                            FlashlightService.stop(flashlightService);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            FlashlightService current = this.serviceRef.get();
            if ((current != null ? current.handler : null) == null) {
                return;
            }
            FlashlightService target = this.serviceRef.get();
            if (target != null) {
                Handler handler = target.handler;
                if (handler != null) {
                    // Reposts the same instance, so one StateChecker keeps the one-second loop
                    // going.
                    handler.postDelayed(this, 1000L);
                }
            }
        }
    }

    /**
     * Turns the torch off by delivering ".off" to onStartCommand; any Context can call it, and
     * StateChecker passes the service itself.
     */
    public static final void stop(Context context) {
        Intent intent = new Intent(context, FlashlightService.class);
        intent.setAction(".off");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Counterpart of stop with ".on"; StateChecker calls it every second while getCheckedMode
     * reports 1, and repeats are ignored while mode is already 1.
     */
    public static final void start(Context context) {
        Intent intent = new Intent(context, FlashlightService.class);
        intent.setAction(".on");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Ongoing notification on channel "compass". Tapping it opens the app's launch activity, and
     * its action sends ".off" to this service. Request codes 1 and 10 keep the two PendingIntents
     * distinct.
     */
    public final Notification buildNotification(String text, int icon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "compass");
        builder.setGroup("default");
        builder.setTicker(text);
        builder.setContentTitle(text);
        builder.setOngoing(true);
        builder.setSmallIcon(icon);
        getPackageName();
        builder.setContentIntent(PendingIntent.getActivity(this, 1, getPackageManager().getLaunchIntentForPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT));
        Intent intent = new Intent(this, FlashlightService.class);
        intent.setAction(".off");
        PendingIntent pendingIntentService = PendingIntent.getService(this, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Action action = new NotificationCompat.Action(R.mipmap.ic_status_stop, getString(R.string.compass_flashlight_turn_off), pendingIntentService);
        builder.addAction(action);
        return builder.build();
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        NotificationChannels channels = NotificationChannels.INSTANCE; // first access creates the "compass" channel
        TorchController torchController = new TorchController(this);
        this.flashlight = torchController;
        this.flashlightHandler = new TorchHandler(torchController);
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread; the first state check runs one second later.
        this.handler = new Handler();
        handler.postDelayed(new StateChecker(this), 1000L);
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handler makes the next StateChecker run stop rescheduling; a check already
        // queued may still run once.
        this.handler = null;
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // The hash only picks which branch to try; each branch still confirms the exact
                // action with equals plus a mode guard, so an unknown action or one already in
                // effect does nothing.
                int hashCode = action.hashCode();
                if (hashCode != 47757) {
                    if (hashCode != 1480321) {
                        if (hashCode == 1484457 && action.equals(".sos") && this.mode != 2) {
                            String string = getString(R.string.compass_sos_on);
                            // Notification id 1 is shared by the torch and SOS notifications, so
                            // switching between them replaces the one shown.
                            startForeground(1, buildNotification(string, R.drawable.ic_noti_sos));
                            // mode is set before the thread starts, because the thread exits at
                            // once if it finds any other mode.
                            this.mode = 2;
                            SosThread sosThread = new SosThread(this);
                            this.sosThread = sosThread;
                            sosThread.start();
                            try {
                                CompassClient compassClient = this.callback;
                                if (compassClient != null) {
                                    compassClient.onSosOn();
                                }
                            } catch (RemoteException e) {
                                // A failing client callback is recorded but does not undo the mode
                                // change.
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    } else if (action.equals(".off") && this.mode != 0) {
                        // Setting mode to 0 first also makes a running SosThread quit at its next
                        // step check.
                        this.mode = 0;
                        // Passing true also removes the ongoing notification.
                        stopForeground(true);
                        SosThread sosThread = this.sosThread;
                        if (sosThread != null) {
                            try {
                                sosThread.stop();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            this.sosThread = null;
                        }
                        TorchHandler torchHandler = this.flashlightHandler;
                        // Message 0 asks for the torch to go off; the check below then turns it
                        // off directly if it still reports on.
                        torchHandler.sendEmptyMessage(0);
                        try {
                            CompassClient compassClient = this.callback;
                            if (compassClient != null) {
                                compassClient.onOff();
                            }
                        } catch (RemoteException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        TorchController torchController = this.flashlight;
                        if (torchController.isTorchOn()) {
                            torchController.turnOff();
                        }
                        // Releases the camera kept in TorchController's static field and clears
                        // that field, leaving it null for whoever uses it next.
                        Camera camera = TorchController.camera;
                        if (camera != null) {
                            camera.release();
                            TorchController.camera = null;
                        }
                    }
                } else if (action.equals(".on") && this.mode != 1) {
                    String string = getString(R.string.compass_flashlight_on);
                    startForeground(1, buildNotification(string, R.mipmap.ic_status_highlight));
                    TorchHandler torchHandler = this.flashlightHandler;
                    torchHandler.sendEmptyMessage(1);
                    try {
                        CompassClient compassClient = this.callback;
                        if (compassClient != null) {
                            compassClient.onTorchOn();
                        }
                    } catch (RemoteException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // Here mode is set last, after the torch message and the callback; coming from
                    // mode 2, the running SosThread then sees mode 1 and ends.
                    this.mode = 1;
                }
            }
        }
        // Every action, handled or ignored, returns the default result of Service.onStartCommand.
        return super.onStartCommand(intent, flags, startId);
    }
}
