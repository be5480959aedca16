package com.appnext.banners;

/** Stand-in for the Appnext SDK banner request (ad service, not served for this build): carries no options. */
public class BannerAdRequest {
}
