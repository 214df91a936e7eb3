/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): banner heights.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
