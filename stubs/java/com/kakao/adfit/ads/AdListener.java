/*
 * Stand-in for the Kakao AdFit SDK (an ad service, not rebuilt): banner events.
 */
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
