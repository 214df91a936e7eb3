/*
 * Stand-in for the Naver map SDK (not served by a registry): the map's control switches.
 */
package com.naver.maps.map;

public class UiSettings {

    private boolean locationButtonEnabled;

    private boolean zoomControlEnabled = true;

    public void setLocationButtonEnabled(boolean enabled) {
        locationButtonEnabled = enabled;
    }

    public void setZoomControlEnabled(boolean enabled) {
        zoomControlEnabled = enabled;
    }
}
