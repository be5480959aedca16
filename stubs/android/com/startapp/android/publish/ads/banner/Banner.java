package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the StartApp SDK code-built banner (ad service, not served for this build): a plain view showing "Ad". */
public class Banner extends TextView {

    public Banner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }
}
