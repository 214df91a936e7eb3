/*
 * Stand-in for the Naver map SDK (not served by a registry): a camera move for NaverMap.moveCamera.
 */
package com.naver.maps.map;

public class CameraUpdate {

    final CameraUpdateParams params;

    private CameraUpdate(CameraUpdateParams params) {
        this.params = params;
    }

    public static CameraUpdate withParams(CameraUpdateParams params) {
        return new CameraUpdate(params);
    }

    public CameraUpdate animate(CameraAnimation animation, long durationMs) {
        return this;
    }
}
