/*
 * Robolectric tests that answer AppUpdateListener with a FakeAppUpdateManager and observe three
 * things: analytics events read from the FirebaseAnalytics log tag, whether the fake shows the
 * immediate flow, and the request codes flows were started with. An available update logs
 * compass_auto_update_start_ with the version code and starts the immediate flow under the
 * activity's updateRequestCode; onActivityResult then logs the result code. Once the activity is
 * destroyed, the start event is still logged but no flow starts.
 */
package app.ads.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import com.cydevex.Device;
import com.cydevex.main.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.tasks.TaskExecutors;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * In-app update: the store's answer reaches AppUpdateListener as MainActivity.onResume hands it on, with
 * Play Core's FakeAppUpdateManager as the store.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {
    /**
     * Holds the request codes of every flow started on fakes made by store; JUnit makes a fresh
     * list for each test instance.
     */
    private final List<Integer> requestCodes = new ArrayList<>();

    private FakeAppUpdateManager store(MainActivity activity) {
        return new FakeAppUpdateManager(activity) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity from, int requestCode) {
                requestCodes.add(requestCode);
                return super.startUpdateFlowForResult(info, type, from, requestCode);
            }
        };
    }

    private static void ask(FakeAppUpdateManager store, MainActivity activity) {
        store.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AppUpdateListener(activity, store));
        // The success listener runs on the main thread, so the looper is idled to deliver it
        // before the asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() throws Exception {
        Device device = new Device(true);
        return device.start();
    }

    /**
     * Callers end the prefix with a space where a whole name is meant, so version 42 cannot also
     * match 420.
     */
    private static int events(String prefix) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("logEvent " + prefix)) count++;
        }
        return count;
    }

    @Test
    public void anAvailableUpdateStartsTheImmediateFlowAndItsResultIsLogged() throws Exception {
        MainActivity activity = start();
        FakeAppUpdateManager store = store(activity);
        store.setUpdateAvailable(42);
        ask(store, activity);
        assertEquals(1, events("compass_auto_update_start_42 "));
        assertTrue(store.isImmediateFlowVisible());
        assertEquals(List.of(activity.updateRequestCode), requestCodes);

        // onActivityResult is protected on Activity, so it is called by reflection.
        // RESULT_CANCELED is 0, hence compass_auto_update_0.
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, activity.updateRequestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_CANCELED),
                ReflectionHelpers.ClassParameter.from(android.content.Intent.class, null));
        assertEquals(1, events("compass_auto_update_0 "));
    }

    @Test
    public void noUpdateOrAGoneActivityStartsNoFlow() throws Exception {
        Device device = new Device(true);
        MainActivity activity = device.start();
        FakeAppUpdateManager store = store(activity);
        ask(store, activity);
        assertEquals(0, events("compass_auto_update_start_"));

        store.setUpdateAvailable(7);
        // The activity is destroyed before the store answers.
        device.controller.pause().stop().destroy();
        ask(store, activity);
        assertEquals(1, events("compass_auto_update_start_7 "));
        // The start event is logged, but neither the flow nor a request code follows.
        assertFalse(store.isImmediateFlowVisible());
        assertTrue(requestCodes.isEmpty());
    }
}
