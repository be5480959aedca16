package com.appnext.core.callbacks;

/** Stand-in for the Appnext SDK callback OnAdClicked (ad service, not served for this build). */
public interface OnAdClicked {
    void adClicked();
}
