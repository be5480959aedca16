package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for the Firebase app (the push service is a server that sends to devices, not served
 * for this build): initializeApp makes the one default app for the application context.
 */
public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }
}
