/*
 * Stand-in for the Naver map SDK (not served by a registry): a box between a south-west and a
 * north-east corner.
 */
package com.naver.maps.geometry;

public class LatLngBounds {

    private final LatLng southWest;

    private final LatLng northEast;

    public LatLngBounds(LatLng southWest, LatLng northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public LatLng getCenter() {
        return new LatLng((getSouthLatitude() + getNorthLatitude()) / 2, (getWestLongitude() + getEastLongitude()) / 2);
    }

    public double getNorthLatitude() {
        return northEast.latitude;
    }

    public double getSouthLatitude() {
        return southWest.latitude;
    }

    public double getWestLongitude() {
        return southWest.longitude;
    }

    public double getEastLongitude() {
        return northEast.longitude;
    }
}
