/*
 * Stand-in for the Naver map SDK (not served by a registry): where a caption or window sits.
 */
package com.naver.maps.map.overlay;

public enum Align {
    Center, Top, Bottom
}
