package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;

import standin.ads.PlaceholderAd;

/**
 * Stand-in for the Appnext SDK interstitial (ad service, not served for this build). showAd,
 * once loaded, posts a placeholder dialog to the main looper (the app sets its callbacks after
 * showAd): tapping the ad calls adClicked, Close calls onAdClosed. Without a context nothing shows.
 */
public class Interstitial {
    private final Context context;
    private boolean loaded;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId) {
        this.context = context;
    }

    public void loadAd() {
        loaded = true;
    }

    public void showAd() {
        if (!loaded || context == null) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> PlaceholderAd.show(context, null,
                () -> {
                    if (onAdClicked != null) {
                        onAdClicked.adClicked();
                    }
                },
                () -> {
                    if (onAdClosed != null) {
                        onAdClosed.onAdClosed();
                    }
                }));
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
        this.onAdClicked = onAdClicked;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }
}
