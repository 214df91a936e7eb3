/*
 * Stand-in for the Naver map SDK (not served by a registry): the map's control switches. It draws
 * no controls, so the switches keep nothing.
 */
package com.naver.maps.map;

public class UiSettings {

    public void setLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlEnabled(boolean enabled) {
    }
}
