package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.ads.PlaceholderAd;

/**
 * Stand-in for the Google Mobile Ads interstitial (ad service, not served for this build). loadAd
 * posts onAdLoaded to the main looper (the app sets the listener after loadAd); show, once
 * loaded, opens a placeholder dialog: onAdOpened when shown, onAdLeftApplication on a tap of the
 * ad, onAdClosed on Close.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private boolean loaded;
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener != null ? listener : new AdListener();
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded || context == null) {
            return;
        }
        loaded = false;
        PlaceholderAd.show(context, () -> listener.onAdOpened(), () -> listener.onAdLeftApplication(),
                () -> listener.onAdClosed());
    }
}
