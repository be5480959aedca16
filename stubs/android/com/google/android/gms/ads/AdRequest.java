package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads request (ad service, not served for this build): carries no options. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
