/*
 * Stand-in for the Naver map SDK (not served by a registry): the location source the map's
 * location button uses. The stand-in map shows no location, so it keeps nothing.
 */
package com.naver.maps.map.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class FusedLocationSource {

    public FusedLocationSource(Activity activity, int permissionRequestCode) {
    }

    public FusedLocationSource(Fragment fragment, int permissionRequestCode) {
    }
}
