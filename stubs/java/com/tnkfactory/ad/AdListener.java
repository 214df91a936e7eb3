/*
 * Stand-in for the Tnk ad SDK (an ad service, not rebuilt): banner events.
 */
package com.tnkfactory.ad;

public abstract class AdListener {

    public void onClose(AdItem adItem, int type) {
    }

    public void onClick(AdItem adItem) {
    }

    public void onShow(AdItem adItem) {
    }

    public void onError(AdItem adItem, AdError error) {
    }

    public void onLoad(AdItem adItem) {
    }
}
