package com.appnext.core.callbacks;

/** Stand-in for the Appnext SDK callback OnAdError (ad service, not served for this build). */
public interface OnAdError {
    void adError(String error);
}
