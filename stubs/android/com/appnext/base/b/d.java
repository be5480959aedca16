package com.appnext.base.b;

import android.content.Context;

/**
 * Stand-in for an Appnext SDK internal (ad service, not served for this build): a start-up hook.
 * Nothing needs preparing here; the store is {@link i}.
 */
public class d {
    public static void init(Context context) {
    }
}
