/*
 * Stand-in for the Naver map SDK (not served by a registry): a latitude and longitude in degrees.
 */
package com.naver.maps.geometry;

public class LatLng {

    public final double latitude;

    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
