/*
 * Stand-in for the Tnk ad SDK (an ad service, not rebuilt): why an ad failed.
 */
package com.tnkfactory.ad;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
