/*
 * Stand-in for the Naver map SDK (not served by a registry): an overlay icon from a drawable.
 */
package com.naver.maps.map.overlay;

public class OverlayImage {

    public final int resourceId;

    private OverlayImage(int resourceId) {
        this.resourceId = resourceId;
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage(resourceId);
    }
}
