package com.appnext.core.callbacks;

/** Stand-in for the Appnext SDK callback OnAdClosed (ad service, not served for this build). */
public interface OnAdClosed {
    void onAdClosed();
}
