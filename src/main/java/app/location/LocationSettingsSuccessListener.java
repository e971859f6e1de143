package app.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ads.CommonUtils;

import com.cydevex.main.MainActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.f.b.c.e.m.k.a0;
import d.f.b.c.e.m.k.b0;
import d.f.b.c.e.m.k.i_2;
import d.f.b.c.e.m.k.j_2;
import d.f.b.c.e.m.k.l0;
import d.f.b.c.e.m.k.l_2;
import d.f.b.c.i.h.t;
import d.f.b.c.j.v;
import d.f.b.c.j.w;

import g.u.y;

/**
 * Runs once location settings pass. It subscribes activity.locationCallback to updates through
 * activity.locationClient, then refreshes the Kaaba view.
 */
public final class LocationSettingsSuccessListener<TResult> implements d.f.b.c.o.e {
    public final MainActivity activity;

    public LocationSettingsSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(Object result) {
        d.f.b.c.j.e locationSettingsResponse = (d.f.b.c.j.e) result;
        MainActivity mainActivity = MainActivity.INSTANCE;
        Log.i(MainActivity.TAG, "All location settings are satisfied.");
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(CommonUtils.getAppContext()).a("compass_location_setting_ok", bundle);
        MainActivity owner = this.activity;
        d.f.b.c.j.a locationClient = owner.locationClient;
        // locationClient and locationCallback must already be set on the activity; a missing one
        // throws, and the exception is named by its field label.
        if (locationClient == null) {
            k.n.b.c.b("mFusedLocationClient");
            throw null;
        }
        LocationRequest locationRequest = owner.getLocationRequest();
        d.f.b.c.j.b locationCallback = this.activity.locationCallback;
        if (locationCallback == null) {
            k.n.b.c.b("mLocationCallback");
            throw null;
        }
        // Updates are delivered on the calling thread's Looper; a thread that has none fails the
        // check below.
        Looper looper = Looper.myLooper();
        t requestInternal = new t(locationRequest, t.k, null, false, false, false, null);
        if (looper == null) {
            y.b(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
            looper = Looper.myLooper();
        }
        String simpleName = d.f.b.c.j.b.class.getSimpleName();
        y.a((Object) locationCallback, (Object) "Listener must not be null");
        y.a((Object) looper, (Object) "Looper must not be null");
        y.a((Object) simpleName, (Object) "Listener type must not be null");
        i_2 registrationHolder = new i_2<>(looper, locationCallback, simpleName);
        j_2 registrationMethods = new v(registrationHolder, requestInternal, registrationHolder);
        l_2 unregisterMethod = new w(locationClient, registrationHolder.c);
        y.a(registrationMethods);
        y.a(unregisterMethod);
        y.a((Object) registrationMethods.a.c, (Object) "Listener has already been released.");
        y.a((Object) unregisterMethod.a, (Object) "Listener has already been released.");
        // Registration and unregistration must use the same listener key, or this check throws.
        y.a(registrationMethods.a.c.equals(unregisterMethod.a),
                (Object) "Listener registration and unregistration methods must be constructed with the same ListenerHolder.");
        d.f.b.c.e.m.k.e apiManager = locationClient.h;
        if (apiManager == null) {
            throw null;
        }
        d.f.b.c.o.i_2<Void> taskCompletionSource = new d.f.b.c.o.i_2<>();
        l0 registerTask = new l0(new b0(registrationMethods, unregisterMethod), taskCompletionSource);
        Handler handler = apiManager.p;
        // Registration is posted as a handler message, so it finishes later; the task completion
        // source is never observed here.
        handler.sendMessage(handler.obtainMessage(8, new a0(registerTask, apiManager.k.get(), locationClient)));
        // The refresh runs right away, before any location update arrives.
        KaabaNavigator.refreshKaabaNav(this.activity);
    }
}
