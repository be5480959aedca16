package com.appnext.core.callbacks;

/** Stand-in for the Appnext SDK callback OnAdLoaded (ad service, not served for this build). */
public interface OnAdLoaded {
    void adLoaded(String placementId);
}
