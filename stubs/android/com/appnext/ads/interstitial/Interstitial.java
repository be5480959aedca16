package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import standin.ads.PlaceholderAd;

/**
 * Stand-in for the Appnext SDK interstitial (ad service, not served for this build). loadAd
 * loads at once and posts adLoaded to the main looper, or adError when noFill is set. showAd,
 * once loaded, posts a placeholder dialog to the main looper (the app sets its callbacks after
 * showAd): tapping the ad calls adClicked, Close calls onAdClosed. Without a context nothing shows.
 */
public class Interstitial {
    /** Set by tests: the network has no ad to fill a load, as on a device with no fill. */
    public static boolean noFill;
    private final Context context;
    private final String placementId;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd() {
        final boolean filled = !noFill;
        loaded = filled;
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled && onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId);
            } else if (!filled && onAdError != null) {
                onAdError.adError("No Ads");
            }
        });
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

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
        this.onAdClicked = onAdClicked;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }
}
