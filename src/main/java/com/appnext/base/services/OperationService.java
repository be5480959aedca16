/*
 * Runs each incoming intent on the IntentService worker thread and splits it two ways: intents
 * tagged with the detected-activities marker have their probable activities rebroadcast locally,
 * and all others are treated as config requests. A config request initializes helpers with the
 * application context, parses the "config_data_obj" string, and passes the config to an operation
 * dispatcher when its type and timing checks pass.
 */
package com.appnext.base.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.appnext.base.a.b.c;
import com.appnext.base.b.d;
import com.appnext.base.b.e;
import com.appnext.base.b.i;
import com.appnext.base.b.k;
import com.appnext.core.g;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public class OperationService extends IntentService {
    private static final String TAG = OperationService.class.getSimpleName();

    public OperationService() {
        // The name passed to the superclass names the worker thread on which onHandleIntent runs,
        // one intent at a time.
        super(OperationService.class.getName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (isDetectedActivitiesIntent(intent)) {
            broadcastActivities(intent);
        } else {
            handleConfigIntent(intent);
        }
    }

    private static boolean isDetectedActivitiesIntent(@Nullable Intent intent) {
        boolean isActivity = false;
        Bundle bundle;
        // Only an intent whose "com.appnext.sdk.DETECTED_ACTIVITIES" extra equals that same key
        // counts as an activity result.
        if (intent != null && ((bundle = intent.getExtras()) != null) && (bundle.getString("com.appnext.sdk.DETECTED_ACTIVITIES") != null) && bundle.getString("com.appnext.sdk.DETECTED_ACTIVITIES").equals("com.appnext.sdk.DETECTED_ACTIVITIES")) {
            isActivity = true;
        }
        return isActivity;
    }

    private void handleConfigIntent(@Nullable Intent intent) {
        try {
            i.cF().init(getApplicationContext());
            d.init(getApplicationContext());
            com.appnext.base.a.a.a.g(getApplicationContext());
            // When k.p reports true, no config is parsed and only the "lat" flag is stored as
            // true.
            boolean enabled = !k.p(getApplicationContext());
            if (enabled) {
                String configDataObj = null;
                String action = null;
                Bundle bundle = null;
                c config = null;
                // A null intent leaves config null, so nothing is dispatched after the helpers are
                // initialized.
                if (intent != null) {
                    configDataObj = intent.getStringExtra("config_data_obj");
                    action = intent.getStringExtra("action");
                    bundle = intent.getExtras();
                    e.cy();
                    config = e.av(configDataObj);
                }
                if (config != null) {
                    String type = config.be();
                    // Only configs whose bg value is "interval" and whose type is neither null nor
                    // "monitoring" face the 4-second cutoff; for example, an interval config
                    // updated 3000 ms ago is skipped, and one updated 5000 ms ago is dispatched.
                    if (type == null
                            || type.equalsIgnoreCase("monitoring")
                            || !"interval".equalsIgnoreCase(config.bg())
                            || cutoff(config)) {
                        // The intent's "action" extra, when present, replaces the config key as
                        // the operation name, and the full extras bundle goes along.
                        com.appnext.base.operations.c.bF().a(action == null ? config.getKey() : action, config, bundle);
                    }
                }
            } else {
                i.cF().putBoolean("lat", true);
            }
        } catch (Throwable t) {
            // Any Throwable from initialization, parsing or dispatch is caught here and passed to
            // g.c.
            g.c(t);
        }
    }

    // True once at least 4 seconds have passed since the last update of this config
    private boolean cutoff(c config) {
        // A key with no stored time reads as 0, so a config that was never updated always passes.
        return System.currentTimeMillis() - i.cF().getLong(config.getKey() + "_lastupdate", 0) >= 4000;
    }


    private void broadcastActivities(@Nullable Intent intent) {
        // extractResult returns null when the intent holds no recognition result, which ends the
        // method without a broadcast.
        final ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        if (result == null) {
            return;
        }
        final ArrayList<DetectedActivity> detectedActivities = (ArrayList<DetectedActivity>) result.getProbableActivities();
        if (detectedActivities == null) {
            return;
        }
        // LocalBroadcastManager delivers only to receivers registered for this action in this
        // app's process.
        Intent localIntent = new Intent("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION");
        localIntent.putExtra("com.appnext.sdk.ACTIVITIES_EXTRA", detectedActivities);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }
}
