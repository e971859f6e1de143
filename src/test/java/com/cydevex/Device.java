/*
 * Builds a simulated device for Robolectric tests and wraps each user action (start, back, tap,
 * sensor, location, permission answer) so that it ends with settle(). settle() drains the main
 * looper, runs the FlashlightService commands the app started and reports picture-in-picture
 * changes. The constructor resets the static Prefs and TorchController holders, so a test must
 * build Device before the app reads them. windows(), find() and screen() walk the activity and
 * every showing dialog as view trees, topmost last, to locate and describe views by id name.
 */
package com.cydevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.compass.service.FlashlightService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import app.ads.CommonUtils;
import app.ads.RemoteConfig2;
import app.prefs.Prefs;
import app.torch.TorchController;
import com.cydevex.main.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's part under Robolectric, and no more: a back camera with a flash unit, a GPS provider, an
 * orientation sensor, picture-in-picture support, one maps app that answers geo:, and the system's running of
 * FlashlightService for bindService/startService, permission answers and picture-in-picture changes.
 */
public final class Device {
    public static final String MAPS = "com.google.android.apps.maps";
    /**
     * Robolectric gives each test a fresh Application, and the cast requires the manifest's
     * application class to be App.
     */
    public final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Registered with the sensor manager in the constructor; sensor() sends its events.
     */
    public final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    /**
     * Created and bound in the constructor; settle() delivers started intents to this same
     * instance, so bound and started calls share one service.
     */
    public ServiceController<FlashlightService> service;
    /**
     * Set by start(); it is null before start(), and the methods that use activity need start()
     * first.
     */
    public ActivityController<MainActivity> controller;
    public MainActivity activity;
    /**
     * What the activity was last told about picture-in-picture. settle() compares it with the
     * shadow's flag and calls onPictureInPictureModeChanged once per flip.
     */
    private boolean inPip;

    public Device(boolean mapsApp) {
        // Prefs opens its file once per JVM; a test's fresh Application gets its own.
        Prefs.prefs = app.getSharedPreferences("compass_02ijdn", Context.MODE_PRIVATE);
        // Likewise the torch manager, which holds the camera of the Application that made it.
        TorchController.torchManager = null;
        // Camera "0" has a flash and faces back, so torch code finds a usable camera; torchOn()
        // reads the same id.
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowCamera = shadowOf(camera);
        shadowCamera.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowCamera.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", camera);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(orientation);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // With true, a launcher filter and a geo: VIEW filter make intent resolution for maps
        // succeed; with false, no activity answers them.
        if (mapsApp) {
            ComponentName maps = new ComponentName(MAPS, MAPS + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, launcher);
            IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
            geo.addCategory(Intent.CATEGORY_DEFAULT);
            geo.addDataScheme("geo");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
        }
        // The bind returns the real service's binder, so the app talks to the same instance that
        // settle() starts.
        Intent bind = new Intent(app, FlashlightService.class);
        service = Robolectric.buildService(FlashlightService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FlashlightService.class), service.get().onBind(bind));
    }

    /** Publishes remote-config values (a JSON object) for the app's next fetch. */
    public void publish(String json) {
        try {
            // The app reads this file when it fetches, so writing it before start() affects the
            // first screen.
            java.nio.file.Files.write(new java.io.File(app.getFilesDir(), "remote_config.json").toPath(), json.getBytes("UTF-8"));
        } catch (java.io.IOException e) {
            // An I/O failure fails the test instead of being declared by every caller.
            throw new AssertionError(e);
        }
    }

    /** Activates the published values before the screen opens, as a device keeps the values its last fetch activated. */
    public void activate() {
        // Fetch and activate first, then settle so that completion callbacks run, and only then
        // reload RemoteConfig2 from the activated values.
        CommonUtils.getRemoteConfig().fetchAndActivate();
        settle();
        RemoteConfig2.loadConfig();
    }

    /** Opens the app as a user does, then lets the screen settle. */
    public MainActivity start() {
        // setup() runs create, start, post-create, resume and visible in order; settle() then runs
        // what those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Runs what the system runs between two user actions: started service commands, PiP changes, the main looper. */
    public void settle() {
        // Up to ten rounds, one event each. A FlashlightService start or a PiP flip restarts the
        // round because either can post more work. A start for another service is taken off the
        // queue and dropped. The loop stops at the first round with no start and no flip.
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedService();
            // Starts made from the activity context queue on the activity's shadow rather than the
            // app's, so both are checked.
            if (started == null && activity != null) started = shadowOf(activity).getNextStartedService();
            if (started != null && FlashlightService.class.getName().equals(started.getComponent().getClassName())) {
                // round doubles as the start id, so ids differ within one settle().
                service.withIntent(started).startCommand(0, round);
                continue;
            }
            // Robolectric sets the mode flag without calling the callback; this delivers it once
            // per change.
            if (activity != null && activity.isInPictureInPictureMode() != inPip) {
                inPip = !inPip;
                activity.onPictureInPictureModeChanged(inPip, new Configuration(activity.getResources().getConfiguration()));
                continue;
            }
            if (started == null) break;
        }
    }

    /** Lets time pass on the main looper (delayed tasks, animations). */
    public void wait(Duration duration) {
        // idleFor advances the looper clock and runs the tasks that fall due within the duration;
        // settle() then runs what they started.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    public void leavePip() {
        // The shadow's flag is set by reflection; settle() then sees it differ from inPip and
        // delivers the change to the activity.
        ReflectionHelpers.setField(shadowOf(activity), "isInPictureInPictureMode", false);
        settle();
    }

    public void sensor(float azimuth, float pitch, float roll) {
        // Values are in TYPE_ORIENTATION order (azimuth, pitch, roll) and go to every registered
        // listener.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] {azimuth, pitch, roll}).build());
        settle();
    }

    public void location(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Time and elapsed realtime come from the current clocks, so the fix carries both
        // timestamps.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        settle();
    }

    /** Answers the last permission request; false when none is pending. */
    public boolean answerPermission(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) return false;
        // A new int[] is all zero, which equals PERMISSION_GRANTED, so a grant needs no fill.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Clearing the pending request makes a second call return false instead of answering it
        // twice.
        ReflectionHelpers.setField(shadowOf(activity), "lastRequestedPermission", null);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
        return true;
    }

    /** The back key goes to the topmost window: an open dialog or sheet, else the activity. */
    public void back() {
        List<Dialog> shown = new ArrayList<>();
        // getShownDialogs lists every dialog ever shown, in order, so dismissed dialogs are
        // filtered out and the last one still showing is topmost.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) shown.add(dialog);
        }
        if (shown.isEmpty()) {
            activity.onBackPressed();
        } else {
            shown.get(shown.size() - 1).onBackPressed();
        }
        settle();
    }

    /** The open windows, top last: the activity, then each dialog or sheet that shows. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        // The activity's decor view always comes first, so callers can treat index 0 as the
        // screen.
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** The n-th shown view with that id name, topmost window first; null when none. */
    public View find(String idName, int n) {
        // App ids are tried first, then framework ids such as alertTitle. An unknown name gives 0,
        // which collect never matches.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(idName, "id", "android");
        List<View> roots = windows();
        // Windows are walked top first and n counts across them. For example, n = 2 with two
        // matches in the top dialog returns the first match in the window beneath.
        for (int w = roots.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(w), id, found);
            if (n < found.size()) return found.get(n);
            n -= found.size();
        }
        return null;
    }

    private static void collect(View view, int id, List<View> found) {
        // Hidden views are skipped with their whole subtree, so only views the user could see are
        // matched.
        if (!view.isShown()) return;
        if (view.getId() == id && id != 0) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, found);
        }
    }

    public boolean tap(String idName, int n) {
        View view = find(idName, n);
        // Returns false rather than throwing, leaving the assertion to the test.
        if (view == null) return false;
        view.performClick();
        settle();
        return true;
    }

    public boolean torchOn() {
        try {
            // The shadow throws NullPointerException when camera "0" never had its torch mode set;
            // that counts as off.
            return shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0");
        } catch (NullPointerException neverSet) {
            return false;
        }
    }

    public int notifications() {
        // Counts only the notifications still posted, so a cancelled notification drops out.
        return ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications().length;
    }

    public Intent nextStartedActivity() {
        // The activity's shadow is checked before the app's, since starts from each context queue
        // separately.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** What the screen shows: each shown view that has an id or a text, one line each, windows in order. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            // Each window is headed by its kind, so the output reads window by window.
            out.append(root == activity.getWindow().getDecorView() ? "[screen]\n" : "[dialog]\n");
            describe(root, out);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) return;
        // Only ids in the app's own package range (top byte 0x7f) are named; other views print
        // their class name when they carry text.
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? activity.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (name != null || (text != null && text.length() > 0)) {
            out.append("  ").append(name != null ? name : view.getClass().getSimpleName());
            if (text != null && text.length() > 0) out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            // Clickable images are marked, since they have no text of their own to print.
            if (view instanceof ImageView && view.hasOnClickListeners()) out.append(" [button]");
            // Only transform values that differ from their defaults are printed, so an unanimated
            // view stays a single short line.
            if (view.getAlpha() != 1f) out.append(" alpha=").append(view.getAlpha());
            if (view.getRotation() != 0f) out.append(" rotation=").append(view.getRotation());
            if (view.getRotationX() != 0f) out.append(" tilt=").append(view.getRotationX());
            if (view.getTranslationX() != 0f || view.getTranslationY() != 0f) {
                out.append(" at=").append(view.getTranslationX()).append(',').append(view.getTranslationY());
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
        }
    }

    /** A PNG of the screen with its dialogs drawn over it. */
    public void shot(String file) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1×1, because a view not yet laid out has size 0 and createBitmap rejects zero
        // sizes.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        for (View window : windows()) {
            canvas.save();
            // Each window is centred over the activity's window, as dialogs are.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
