package com.startapp.android.publish.ads.banner;

import android.view.View;

/** Stand-in for the StartApp SDK banner listener (ad service, not served for this build). */
public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
