package com.appnext.base.b;

import android.content.Context;

/**
 * Stand-in for an Appnext SDK internal (ad service, not served for this build): reads the
 * opt-out flag ("opt_out", false unless set) from the store {@link i}.
 */
public class k {
    public static final String OPT_OUT_KEY = "opt_out";

    public static boolean p(Context context) {
        i store = i.cF();
        store.init(context);
        return store.getBoolean(OPT_OUT_KEY, false);
    }
}
