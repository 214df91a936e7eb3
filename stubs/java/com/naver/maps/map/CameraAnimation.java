/*
 * Stand-in for the Naver map SDK (not served by a registry): this map moves without animating.
 */
package com.naver.maps.map;

public enum CameraAnimation {
    Easing
}
