/*
 * Stand-in for the Naver map SDK (not served by a registry): the target and zoom a camera move
 * sets; either may be left unset.
 */
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public class CameraUpdateParams {

    LatLng target;

    Double zoom;

    public CameraUpdateParams scrollTo(LatLng target) {
        this.target = target;
        return this;
    }

    public CameraUpdateParams zoomTo(double zoom) {
        this.zoom = zoom;
        return this;
    }
}
