/*
 * Stand-in for the AdMob SDK (an ad service, not rebuilt): why a banner did not load.
 */
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    public LoadAdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
