package com.startapp.android.publish.adsCommon;

/** Stand-in for the StartApp SDK video listener (ad service, not served for this build). */
public interface VideoListener {
    void onVideoCompleted();
}
