package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import standin.ads.PlaceholderAd;

/**
 * Stand-in for the StartApp SDK full-screen ad (ad service, not served for this build). Showing
 * posts a placeholder dialog to the main looper: adDisplayed when shown, adClicked on a tap of
 * the ad, and on Close onVideoCompleted (rewarded video only), then adHidden. The constructor
 * only keeps its context (it may be null, or an activity not yet created); with none, the
 * context given to StartAppSDK.init is used, and with neither (or with noFill set) the ad is not
 * displayed.
 */
public class StartAppAd extends Ad {
    /** Set by tests: the network has no ad to fill a show, as on a device with no fill. */
    public static boolean noFill;

    public enum AdMode {
        REWARDED_VIDEO
    }

    private final Context context;
    private AdMode mode;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
        this.context = context;
    }

    /** No splash ad is ever shown by this stand-in. */
    public static void disableSplash() {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode, final AdEventListener listener) {
        this.mode = mode;
        post(() -> {
            if (screen() == null) {
                errorMessage = "no screen to show the ad on";
                listener.onFailedToReceiveAd(this);
            } else {
                errorMessage = null;
                listener.onReceiveAd(this);
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(final AdDisplayListener listener) {
        post(() -> {
            Context screen = screen();
            if (screen == null || noFill) {
                if (listener != null) {
                    listener.adNotDisplayed(this);
                }
                return;
            }
            PlaceholderAd.show(screen,
                    () -> {
                        if (listener != null) {
                            listener.adDisplayed(this);
                        }
                    },
                    () -> {
                        if (listener != null) {
                            listener.adClicked(this);
                        }
                    },
                    () -> {
                        if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
                            videoListener.onVideoCompleted();
                        }
                        if (listener != null) {
                            listener.adHidden(this);
                        }
                    });
        });
    }

    private Context screen() {
        return context != null ? context : StartAppSDK.getInitContext();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
