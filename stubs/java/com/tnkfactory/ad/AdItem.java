/*
 * Stand-in for the Tnk ad SDK (an ad service, not rebuilt): the ad an event is about.
 */
package com.tnkfactory.ad;

public interface AdItem {
}
