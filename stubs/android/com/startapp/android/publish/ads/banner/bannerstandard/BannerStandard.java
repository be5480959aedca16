package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.BannerListener;

/**
 * Stand-in for the StartApp SDK layout banner (ad service, not served for this build): a plain
 * view showing "Ad". Setting a listener posts onReceiveAd to the main looper; a tap calls onClick.
 */
public class BannerStandard extends TextView {
    private BannerListener listener;

    public BannerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }

    public void setBannerListener(final BannerListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
