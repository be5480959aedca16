package com.appnext.core.callbacks;

/** Stand-in for the Appnext SDK callback OnVideoEnded (ad service, not served for this build). */
public interface OnVideoEnded {
    void videoEnded();
}
