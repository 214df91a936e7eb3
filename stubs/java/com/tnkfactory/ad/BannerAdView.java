/*
 * Stand-in for the Tnk ad SDK (an ad service, not rebuilt): a banner view that layouts hold. No
 * ad can be had here, so each load reports an error to the listener on the main thread.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout implements AdItem {

    private AdListener listener;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError("no ad"));
            }
        });
    }
}
