package com.startapp.android.publish.adsCommon;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the StartApp SDK entry point (ad service, not served for this build). init keeps
 * the screen it was called from, so a StartAppAd built without a context (a fragment's field,
 * made before the fragment is attached) can still show on that screen.
 */
public class StartAppSDK {
    private static WeakReference<Context> initContext = new WeakReference<>(null);

    public static void init(Context context, String appId, boolean returnAds) {
        initContext = new WeakReference<>(context);
    }

    static Context getInitContext() {
        return initContext.get();
    }
}
