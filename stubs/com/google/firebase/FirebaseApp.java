// Stand-in for com.google.firebase.FirebaseApp (firebase-common). There is no Firebase project or
// google-services configuration here, so this only keeps the application context that the other
// Firebase stand-ins (FirebaseRemoteConfig) need.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Keeps the application context; a new Application (a new process, a new test) gets a new app. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // The result is never null here; the library returns null when no google-services options
        // are found.
        Context applicationContext = context.getApplicationContext();
        if (defaultApp == null || defaultApp.applicationContext != applicationContext) {
            defaultApp = new FirebaseApp(applicationContext);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
