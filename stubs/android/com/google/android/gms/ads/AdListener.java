package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (ad service, not served for this build). A class
 * with empty methods, since the app subclasses it.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
