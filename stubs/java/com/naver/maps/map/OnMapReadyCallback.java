/*
 * Stand-in for the Naver map SDK (not served by a registry).
 */
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
