package com.appnext.ads.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;

import standin.ads.PlaceholderAd;

/**
 * Stand-in for the Appnext SDK rewarded video (ad service, not served for this build). loadAd
 * posts adLoaded to the main looper (the app sets its callbacks after loadAd); showAd opens a
 * placeholder dialog whose Close calls videoEnded, then onAdClosed. Without a context nothing
 * loads; with noFill set loadAd posts adError instead.
 */
public class RewardedVideo {
    /** Set by tests: the network has no ad to fill a load, as on a device with no fill. */
    public static boolean noFill;
    private final Context context;
    private final String placementId;
    private String mode;
    private boolean loaded;
    private OnAdLoaded onAdLoaded;
    private OnVideoEnded onVideoEnded;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;

    public RewardedVideo(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void loadAd() {
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                if (onAdError != null) {
                    onAdError.adError("No Ads");
                }
                return;
            }
            loaded = true;
            if (onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId);
            }
        });
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> PlaceholderAd.show(context, null, null, () -> {
            if (onVideoEnded != null) {
                onVideoEnded.videoEnded();
            }
            if (onAdClosed != null) {
                onAdClosed.onAdClosed();
            }
        }));
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    public void setOnVideoEndedCallback(OnVideoEnded onVideoEnded) {
        this.onVideoEnded = onVideoEnded;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }
}
