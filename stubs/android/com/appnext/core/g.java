package com.appnext.core;

import android.util.Log;

/** Stand-in for an Appnext SDK internal (ad service, not served for this build): the error logger. */
public class g {
    private static final String TAG = "AppnextStandIn";

    public static void c(Throwable t) {
        Log.w(TAG, "operation failed", t);
    }
}
