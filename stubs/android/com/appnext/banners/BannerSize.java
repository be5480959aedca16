package com.appnext.banners;

/** Stand-in for the Appnext SDK banner size (ad service, not served for this build). */
public enum BannerSize {
    BANNER
}
