package com.appnext.banners;

/**
 * Stand-in for the Appnext SDK banner listener (ad service, not served for this build). A class
 * with empty methods, since the app subclasses it and calls super.
 */
public class BannerListener {

    public void onAdLoaded(String placementId) {
    }

    public void onAdClicked() {
    }
}
