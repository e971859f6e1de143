// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics). There is no
// Firebase project or server here, so each event is only written to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public final void logEvent(String name, Bundle params) {
        // Unlike the library, event names and parameters are not checked.
        Log.i(TAG, "logEvent " + name + " " + params);
    }
}
