package com.appnext.base.operations;

import android.os.Bundle;
import android.util.Log;

import com.appnext.base.b.i;

/**
 * Stand-in for an Appnext SDK internal (ad service, not served for this build): the operation
 * runner. No operation has work to do in this build, so a run is logged and its time recorded in
 * the store under "<config key>_lastupdate" (what OperationService's interval check reads).
 */
public class c {
    private static final String TAG = "OperationRunner";
    private static final c INSTANCE = new c();

    private c() {
    }

    public static c bF() {
        return INSTANCE;
    }

    public void a(String operation, com.appnext.base.a.b.c config, Bundle extras) {
        Log.d(TAG, "run " + operation + " (config " + config.getKey() + ")");
        i.cF().putLong(config.getKey() + "_lastupdate", System.currentTimeMillis());
    }
}
