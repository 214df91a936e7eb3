/*
 * Stand-in for the Naver map SDK (not served by a registry): the location source the map's
 * location button uses; it keeps the host and its permission request code.
 */
package com.naver.maps.map.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class FusedLocationSource {

    private final Object host;

    private final int permissionRequestCode;

    public FusedLocationSource(Activity activity, int permissionRequestCode) {
        this.host = activity;
        this.permissionRequestCode = permissionRequestCode;
    }

    public FusedLocationSource(Fragment fragment, int permissionRequestCode) {
        this.host = fragment;
        this.permissionRequestCode = permissionRequestCode;
    }
}
