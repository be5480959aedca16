package com.appnext.base.a.a;

import android.content.Context;

/**
 * Stand-in for an Appnext SDK internal (ad service, not served for this build): a start-up hook.
 * Nothing needs preparing here; the store is com.appnext.base.b.i.
 */
public class a {
    public static void g(Context context) {
    }
}
