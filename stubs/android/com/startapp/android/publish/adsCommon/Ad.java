package com.startapp.android.publish.adsCommon;

/** Stand-in for the StartApp SDK ad handle (ad service, not served for this build). */
public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
