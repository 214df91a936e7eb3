/*
 * Stand-in for the Naver map SDK (not served by a registry; a renderer is not rebuilt): a plain
 * view holding one NaverMap; getMapAsync hands that map to the callback on the main thread each
 * time it is called.
 */
package com.naver.maps.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class MapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private NaverMap naverMap;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = new FrameLayout(inflater.getContext());
        mapView.setBackgroundColor(0xFFE8F0E0);
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> {
            if (naverMap == null) {
                naverMap = new NaverMap(this);
            }
            callback.onMapReady(naverMap);
        });
    }
}
